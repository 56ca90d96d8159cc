/*
 * Handles the message posted when a comment is entered. It reads the comment text from msg.obj and
 * the item position from the message data, sends the comment for the topic at that position in
 * RecommendFragment's adapter, and then updates that item's comment state. Returning false lets
 * the Handler's own handleMessage run as well.
 */
package cn.cydador.cydador.activity.topic;

import android.os.Handler;
import android.os.Message;

import cn.cydador.cydador.bean.Topic;
import cn.cydador.cydador.api.CommentSender;

final class CommentResultCallback implements Handler.Callback {
    final RecommendFragment ownerFragment;

    CommentResultCallback(RecommendFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String commentContent = (String) msg.obj;
        int position = msg.getData().getInt("position");
        Topic topic = ownerFragment.adapter.getItem(position);
        CommentSender.send(ownerFragment.getActivity(), topic, commentContent);
        ownerFragment.adapter.updateItemComment(topic.id);
        return false;
    }
}
