/*
 * Holds one user's profile, counters, relation flags, IM login, token and notification settings,
 * and implements Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel
 * writes all thirty fields in one fixed sequence, and the Parcel constructor, which CREATOR calls
 * through createFromParcel, reads them back in that same sequence. MAP_KEY is a static table from
 * field name to underscore key and is not parcelled.
 */
package cn.cydador.cydador.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class User implements Parcelable {
    /**
     * userId pairs with plain "id"; telephone, sex, province, city and description have no entry,
     * so a lookup on them returns null.
     */
    public static final Map<String, String> MAP_KEY = new HashMap<>();
    /**
     * MALE and FEMALE name the int values 1 and 2; nothing here checks that sex holds one of them.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    public String userId;
    public String telephone;
    public String nickName;
    public int sex;
    public String upFileHead;
    public String province;
    public String city;
    public String upFileHeadAuth;
    public int upFileHeadAuthType;
    public String IMPassword;
    public String IMUserName;
    public int likeCount;
    public int likeNowCount;
    public int likeConsumeCount;
    public String topBest;
    public String topTimes;//赢了多少次
    public int attentionCount;
    public int fansCount;
    public String authToken;
    public int attentionRelation;
    public int blockedRelation;
    public String description;
    public int userWentCount;
    public int isBeShielded;
    public String chatLevel;
    public String chatValue;//聊天等级和数值
    public String commentNotify;//评论通知
    public String getGoldNotify;//获得金币通知
    public String traceNotify;//足迹通知
    public String letterNotify;//私信通知

    static {
        MAP_KEY.put("userId", "id");
        MAP_KEY.put("nickName", "nick_name");
        MAP_KEY.put("upFileHead", "upfile_head");
        MAP_KEY.put("upFileHeadAuth", "upfile_head_auth");
        MAP_KEY.put("upFileHeadAuthType", "upfile_head_auth_type");
        MAP_KEY.put("IMPassword", "IM_password");
        MAP_KEY.put("IMUserName", "IM_username");
        MAP_KEY.put("likeCount", "like_count");
        MAP_KEY.put("likeNowCount", "like_now_count");
        MAP_KEY.put("likeConsumeCount", "like_consume_count");
        MAP_KEY.put("attentionCount", "attention_count");
        MAP_KEY.put("fansCount", "fans_count");
        MAP_KEY.put("authToken", "auth_token");
        MAP_KEY.put("attentionRelation", "attention_relation");
        MAP_KEY.put("blockedRelation", "blocked_relation");
        // The key is spelled userwent_count, with no underscore inside userwent, so it does not
        // follow the camel-case split.
        MAP_KEY.put("userWentCount", "userwent_count");
        MAP_KEY.put("isBeShielded", "is_be_shielded");
        MAP_KEY.put("chatLevel", "chat_level");
        MAP_KEY.put("chatValue", "chat_value");
        MAP_KEY.put("commentNotify", "comment_notify");
        MAP_KEY.put("getGoldNotify", "get_gold_notify");
        MAP_KEY.put("traceNotify", "trace_notify");
        MAP_KEY.put("letterNotify", "letter_notify");
        MAP_KEY.put("topTimes", "top_times");
        MAP_KEY.put("topBest", "top_best");

    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit default constructor;
     * without it, new User() would not compile.
     */
    public User() {
    }

    /**
     * Prints all thirty fields in declaration order, except that topTimes and topBest come last.
     */
    @Override
    public String toString() {
        return "User{" +
                "userId='" + userId + '\'' +
                ", telephone='" + telephone + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex=" + sex +
                ", upFileHead='" + upFileHead + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", upFileHeadAuth='" + upFileHeadAuth + '\'' +
                ", upFileHeadAuthType=" + upFileHeadAuthType +
                ", IMPassword='" + IMPassword + '\'' +
                ", IMUserName='" + IMUserName + '\'' +
                ", likeCount=" + likeCount +
                ", likeNowCount=" + likeNowCount +
                ", likeConsumeCount=" + likeConsumeCount +
                ", attentionCount=" + attentionCount +
                ", fansCount=" + fansCount +
                ", authToken='" + authToken + '\'' +
                ", attentionRelation=" + attentionRelation +
                ", blockedRelation=" + blockedRelation +
                ", description='" + description + '\'' +
                ", userWentCount=" + userWentCount +
                ", isBeShielded=" + isBeShielded +
                ", chatLevel='" + chatLevel + '\'' +
                ", chatValue='" + chatValue + '\'' +
                ", commentNotify='" + commentNotify + '\'' +
                ", getGoldNotify='" + getGoldNotify + '\'' +
                ", traceNotify='" + traceNotify + '\'' +
                ", letterNotify='" + letterNotify + '\'' +
                ", topTimes='" + topTimes + '\'' +
                ", topBest='" + topBest + '\'' +
                '}';
    }


    // Read order must match writeToParcel
    protected User(Parcel in) {
        // Parcel values carry no field names, so each readString here must line up with a
        // writeString, and each readInt with a writeInt, at the same position; one swapped or
        // missing call shifts every later field onto the wrong value.
        userId = in.readString();
        // topBest and topTimes are read second and third, straight after userId, unlike their
        // place in the field list, because writeToParcel writes them there.
        topBest = in.readString();
        topTimes = in.readString();
        telephone = in.readString();
        nickName = in.readString();
        sex = in.readInt();
        upFileHead = in.readString();
        province = in.readString();
        city = in.readString();
        upFileHeadAuth = in.readString();
        upFileHeadAuthType = in.readInt();
        IMPassword = in.readString();
        IMUserName = in.readString();
        likeCount = in.readInt();
        likeNowCount = in.readInt();
        likeConsumeCount = in.readInt();
        attentionCount = in.readInt();
        fansCount = in.readInt();
        authToken = in.readString();
        chatLevel=in.readString();
        chatValue=in.readString();
        commentNotify=in.readString();
        getGoldNotify=in.readString();
        traceNotify=in.readString();
        letterNotify=in.readString();


        // These five come after the notification strings in both methods; a new field must be
        // added at the same point in both, or reading will misalign.
        attentionRelation = in.readInt();
        blockedRelation = in.readInt();
        description = in.readString();
        userWentCount = in.readInt();
        isBeShielded = in.readInt();
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, so the output is the same whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset string fields come
        // back as null.
        dest.writeString(userId);
        dest.writeString(topBest);
        dest.writeString(topTimes);
        dest.writeString(telephone);
        dest.writeString(nickName);
        // Ints are written with writeInt and need readInt on the other side; an unset int arrives
        // as 0.
        dest.writeInt(sex);
        dest.writeString(upFileHead);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(upFileHeadAuth);
        dest.writeInt(upFileHeadAuthType);
        dest.writeString(IMPassword);
        dest.writeString(IMUserName);
        dest.writeInt(likeCount);
        dest.writeInt(likeNowCount);
        dest.writeInt(likeConsumeCount);
        dest.writeInt(attentionCount);
        dest.writeInt(fansCount);
        dest.writeString(authToken);
        dest.writeString(chatLevel);
        dest.writeString(chatValue);
        dest.writeString(commentNotify);
        dest.writeString(getGoldNotify);
        dest.writeString(traceNotify);
        dest.writeString(letterNotify);


        dest.writeInt(attentionRelation);
        dest.writeInt(blockedRelation);
        dest.writeString(description);
        dest.writeInt(userWentCount);
        dest.writeInt(isBeShielded);
    }

    /**
     * Android finds this field by the exact name CREATOR, which must be public static final;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new User[size];
        }
    };
}
