/*
 * Holds a shop id, coupon id, tag, title, content and a consume count; MAP_KEY pairs each of these
 * six field names with its underscore key and is filled once when the class loads.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 消费券
 */
public class Coupon {
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public String shopId;
    public String couponId;
    public int couponTag;
    public String couponTitle;
    public String couponContent;
    public int likeConsumeCount;

    static {
        MAP_KEY.put("shopId", "shop_id");
        MAP_KEY.put("couponId", "coupon_id");
        MAP_KEY.put("couponTag", "coupon_tag");
        MAP_KEY.put("couponTitle", "coupon_title");
        MAP_KEY.put("couponContent", "coupon_content");
        MAP_KEY.put("likeConsumeCount", "like_consume_count");
    }

}
