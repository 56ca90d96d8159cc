/*
 * Holds who liked a topic and two head image fields, with MAP_KEY pairing all four field names to
 * underscore keys.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class Like {
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public String topicId;
    public String userId;
    public String upFileHead;
    public String upFileHeadM;


    static {
        MAP_KEY.put("topicId", "topic_id");
        MAP_KEY.put("userId", "user_id");
        MAP_KEY.put("upFileHead", "upfile_head");
        MAP_KEY.put("upFileHeadM", "upfile_head_m");
    }

    /**
     * Quotes each field, so topicId "7" prints as topicId='7' and a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "Like{" +
                "topicId='" + topicId + '\'' +
                ", userId='" + userId + '\'' +
                ", upFileHead='" + upFileHead + '\'' +
                ", upFileHeadM='" + upFileHeadM + '\'' +
                '}';
    }
}
