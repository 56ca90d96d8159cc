/*
 * Plain data record that joins a user's profile, location and head image with a shop's id, title
 * and image, plus a text and a creation time. MAP_KEY is filled once in the static block and maps
 * each of the 11 field names to its server key. A new field needs a matching entry there.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class UserWent {

    public static final Map<String, String> MAP_KEY = new HashMap<>();

    public String userId;
    public String userUpFileHead;
    public String nickName;
    public int sex;
    public String province;
    public String city;
    public String shopId;
    public String shopTitle;
    public String shopUpFile;
    public String content;
    public long createTime;

    static {

        MAP_KEY.put("userId", "user_id");
        MAP_KEY.put("userUpFileHead", "user_upfile_head");
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("sex", "sex");
        MAP_KEY.put("province", "province");
        MAP_KEY.put("city", "city");
        MAP_KEY.put("shopId", "shop_id");
        MAP_KEY.put("shopTitle", "shop_title");
        MAP_KEY.put("shopUpFile", "shop_upfile");
        MAP_KEY.put("content", "content");
        MAP_KEY.put("createTime", "create_time");
    }
}
