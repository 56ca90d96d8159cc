/*
 * Holds seven editable profile fields and MAP_KEY, which pairs every field name with a key;
 * telephone, sex, province and city map to themselves.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class EditUser {
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    public String telephone;

    static {
        MAP_KEY.put("telephone", "telephone");
        MAP_KEY.put("userId", "user_id");
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("sex", "sex");
        MAP_KEY.put("upFileHead", "upfile_head");
        MAP_KEY.put("province", "province");
        MAP_KEY.put("city", "city");
    }

    public String userId;
    public String nickName;
    public int sex;
    public String upFileHead;
    public String province;
    public String city;
}
