/*
 * Holds one shop's title, images, position, distance, address, telephone, per-capita value, coupon
 * and want lists, and flags and counts; MAP_KEY pairs field names with underscore keys.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shop {
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public String shopId;
    public String title;
    public String upFile;
    public List<String> upFileAlbum;
    public double latitude;
    public double longitude;
    public int distanceForMe;
    public String address;
    public String telephone;
    public int perCapita;
    public List<Coupon> listCoupon;
    public List<Want> listWant;
    public int isWant;
    public int isBeen;
    public int wantCount;

    static {
        // shopId pairs with plain "id", not "shop_id"; title, latitude, longitude, address and
        // telephone have no entry, so lookups on them return null.
        MAP_KEY.put("shopId", "id");
        MAP_KEY.put("upFile", "upfile");
        MAP_KEY.put("distanceForMe", "distance_for_me");
        MAP_KEY.put("listCoupon", "list_coupon");
        MAP_KEY.put("isWant", "is_want");
        MAP_KEY.put("listWant", "list_want");
        MAP_KEY.put("perCapita", "per_capita");
        MAP_KEY.put("upFileAlbum", "upfile_album");
        MAP_KEY.put("isBeen", "is_been");
        MAP_KEY.put("wantCount", "want_count");
    }

}
