/*
 * Holds one trade's number, states and shop, one coupon's id, tag, title and content, and a list
 * of Coupon objects; MAP_KEY pairs field names with underscore keys.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Exchange {
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public String tradeNo;
    public String shopId;
    public int useState;
    public int tradeState;
    public String shopTitle;
    public String couponId;
    public int couponTag;
    public String couponTitle;
    public List<Coupon> listCoupon;
    public String couponContent;

    static {
        MAP_KEY.put("tradeNo", "trade_no");
        MAP_KEY.put("shopId", "shop_id");
        MAP_KEY.put("shopTitle", "shop_title");
        MAP_KEY.put("tradeState", "trade_state");
        MAP_KEY.put("couponId", "coupon_id");
        MAP_KEY.put("couponTitle", "coupon_title");
        MAP_KEY.put("couponTag", "coupon_tag");
        MAP_KEY.put("couponContent", "coupon_content");
    }

}
