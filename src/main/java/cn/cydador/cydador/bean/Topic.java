/*
 * Holds one topic post: its image, text, place and counts, the author's id, name, sex and head
 * image, and lists of Like and UserTopic entries. MAP_KEY pairs fourteen field names with
 * underscore keys, while id, content, province, city, longitude, latitude and sex have none.
 * toString prints every field.
 */
package cn.cydador.cydador.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Topic {
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    public String id;
    public String upFile;
    public String content;
    public String province;
    public String city;
    public double longitude;
    public double latitude;
    public int likeCount;
    public int commentCount;
    public long createTime;

    public String userId;
    public String nickName;
    public int sex;
    public String userUpFileHead;
    public int isLike;

    /**
     * Each Like carries its own topicId, userId and head image fields.
     */
    public List<Like> listLike;
    public int attentionRelation;
    public List<UserTopic> listUserTopic;
    public int isBeShielded;
    /**
     * topTimes and topBest are strings, unlike the int counts above them, so toString quotes them.
     */
    public String topTimes;
    public String topBest;

    static {
        MAP_KEY.put("upFile", "upfile");
        MAP_KEY.put("likeCount", "like_count");
        MAP_KEY.put("commentCount", "comment_count");
        MAP_KEY.put("createTime", "create_time");
        MAP_KEY.put("userId", "user_id");
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("userUpFileHead", "user_upfile_head");
        MAP_KEY.put("isLike", "is_like");
        MAP_KEY.put("listLike", "list_like");
        MAP_KEY.put("attentionRelation", "attention_relation");
        MAP_KEY.put("listUserTopic", "list_user_topic");
        MAP_KEY.put("isBeShielded", "is_be_shielded");
        MAP_KEY.put("topTimes", "top_times");
        MAP_KEY.put("topBest", "top_best");
    }

    /**
     * Strings are quoted and numbers are not; the two lists print through their own toString, so
     * each Like appears as Like{...}, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "Topic{" +
                "id='" + id + '\'' +
                ", upFile='" + upFile + '\'' +
                ", content='" + content + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", createTime=" + createTime +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", userUpFileHead='" + userUpFileHead + '\'' +
                ", isLike=" + isLike +
                ", listLike=" + listLike +
                ", attentionRelation=" + attentionRelation +
                ", listUserTopic=" + listUserTopic +
                ", isBeShielded=" + isBeShielded +
                ", topTimes='" + topTimes + '\'' +
                ", topBest='" + topBest + '\'' +
                '}';
    }
}
