/*
 * Holds one comment's text, time and author, and the user it responds to, plus MAP_KEY, a static
 * table from field name to underscore key.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class Comment {

    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public String id;
    public String content;
    public long createTime;
    public String userId;
    public String nickName;
    public String upFileHead;
    public String responseUserId;
    public String responseName;

    static {
        MAP_KEY.put("createTime", "create_time");
        MAP_KEY.put("userId", "user_id");
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("upFileHead", "upfile_head");
        MAP_KEY.put("responseUserId", "response_user_id");
        MAP_KEY.put("responseName", "response_name");
    }
}
