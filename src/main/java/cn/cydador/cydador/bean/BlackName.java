/*
 * Holds one listed user's id, head image, nickname, IM name and sex, with MAP_KEY pairing four
 * field names to underscore keys.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class BlackName {
    public static final Map<String, String> MAP_KEY = new HashMap<>();

    public String userId;
    public String UpfileHead;
    public String nickName;
    public String IMUsername;
    public int sex;

    static {
        MAP_KEY.put("userId", "user_id");
        MAP_KEY.put("UpfileHead", "upfile_head");
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("IMUsername", "IM_username");
    }

}
