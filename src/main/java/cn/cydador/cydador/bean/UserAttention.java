/*
 * Holds a user's id, head image, nickname, sex, like count and attention relation; MAP_KEY covers
 * all six fields, and sex maps to itself.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.Map;

public class UserAttention {
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public String userId;
    public String upFileHead;
    public String nickName;
    public int sex;
    public int userLikeCount;
    public int attentionRelation;

    static {
        MAP_KEY.put("userId", "user_id");
        MAP_KEY.put("upFileHead", "upfile_head");
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("sex", "sex");
        MAP_KEY.put("userLikeCount", "user_like_count");
        MAP_KEY.put("attentionRelation", "attention_relation");
    }
}
