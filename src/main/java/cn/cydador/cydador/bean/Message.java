/*
 * Holds one message's text, time, sender and shop fields, with MAP_KEY pairing seven of the eight
 * field names with underscore keys.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class Message {
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public String nickName;
    public String shopId;
    public String upFile;
    public String upFileHead;
    public long createTime;
    public String shopTitle;
    public String content;
    public String userId;

    static {
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("shopId", "shop_id");
        MAP_KEY.put("upFile", "upfile");
        MAP_KEY.put("upFileHead", "upfile_head");
        MAP_KEY.put("createTime", "create_time");
        MAP_KEY.put("shopTitle", "shop_title");
        MAP_KEY.put("userId", "user_id");
    }

}
