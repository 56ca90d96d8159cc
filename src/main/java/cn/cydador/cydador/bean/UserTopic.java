/*
 * Holds a topic id and its image file. MAP_KEY maps both field names to the server's snake_case
 * keys.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class UserTopic {

    public static final Map<String, String> MAP_KEY = new HashMap<>();

    public String topicId;
    public String upFileTopic;

    static {

        MAP_KEY.put("topicId", "topic_id");
        MAP_KEY.put("upFileTopic", "upfile_topic");
    }
}
