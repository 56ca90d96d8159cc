/*
 * Sends a comment on a topic for the local user. It fills a Comment with the user's name, head
 * image and time in seconds, puts user id, topic id and text into an HttpEntity parameter map, and
 * hands that entity to TopicApi.commentTopic.
 */
package cn.cydador.cydador.api;

import android.app.Activity;
import android.text.TextUtils;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.Comment;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.Topic;

import java.util.HashMap;

public final class CommentSender {

    public static void send (Activity who, Topic topic, String content) {

        Comment comment = new Comment();
        comment.nickName = BaseApplication.localUser.nickName;
        comment.upFileHead = BaseApplication.localUser.upFileHead;
        // Seconds, not milliseconds: the division truncates, so 1500 ms gives 1.
        comment.createTime = System.currentTimeMillis() / 1000;

        HttpEntity entity = new HttpEntity();
        entity.who = who;
        entity.params = new HashMap<>();
        entity.params.put("user_id", BaseApplication.localUser.userId);
        entity.params.put("topic_id", topic.id);

        comment.content = content;
        entity.params.put("content", content);

        // The IM_ keys are added only when the topic's author differs from the sender.
        // TextUtils.equals counts two nulls as equal, so in that case they are also left out.
        if (!TextUtils.equals(topic.userId, BaseApplication.localUser.userId)) {

            entity.params.put("IM_upload", topic.upFile);
            entity.params.put("IM_user_id", topic.userId);
        }

        TopicApi.commentTopic(who, entity);
    }
}
