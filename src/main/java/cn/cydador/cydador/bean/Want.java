/*
 * Plain data record that joins a user's profile with a shop's id, title and image, plus a creation
 * time. MAP_KEY is filled once in the static block and maps field names to server keys.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class Want {

    public static final Map<String, String> MAP_KEY = new HashMap<>();

    public String shopId;
    public String userId;
    public String upFileHead;
    public String upFileHeadM;
    public String nickName;
    public String userUpFileHead;
    public String shopTitle;
    public String shopUpFile;
    public long createTime;

    /**
     * sex, province, city and content have no MAP_KEY entry, unlike the fields above.
     */
    public int sex;
    public String province;
    public String city;
    public String content;

    static {

        MAP_KEY.put("shopId", "shop_id");
        MAP_KEY.put("userId", "user_id");
        MAP_KEY.put("upFileHead", "upfile_head");
        MAP_KEY.put("upFileHeadM", "upfile_head_m");
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("userUpFileHead", "user_upfile_head");
        MAP_KEY.put("shopTitle", "shop_title");
        MAP_KEY.put("shopUpFile", "shop_upfile");
        MAP_KEY.put("createTime", "create_time");
    }
}
