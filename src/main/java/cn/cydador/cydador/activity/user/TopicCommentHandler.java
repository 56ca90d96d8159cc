/*
 * Takes a message carrying comment text in obj and a list position under "position" in its data,
 * sends the comment for the topic at that adapter position, then updates that topic's comment
 * display by its id.
 */
package cn.cydador.cydador.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.cydador.cydador.api.CommentSender;
import cn.cydador.cydador.bean.Topic;

final class TopicCommentHandler implements Handler.Callback{
	final UserDetailActivity activity;
	TopicCommentHandler(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final boolean handleMessage(Message msg) {
		String comment = (String) msg.obj;
		Bundle bundle = msg.getData();
		int position = bundle.getInt("position");
		Topic topic = activity.adapter.getItem(position);
		CommentSender.send(activity,topic,comment);
		activity.adapter.updateItemComment(topic.id);
		// Returning false lets the Handler's own handleMessage run for this message as well.
		return false;
	}
}
