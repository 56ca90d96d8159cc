/*
 * Keeps the user detail screen in step with broadcasts: a love action updates that topic, a delete
 * action removes it from the adapter, and an attended action changes attention only when it
 * concerns the user shown.
 */
package cn.cydador.cydador.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.cydador.cydador.util.AppUtils;

final class UserDetailReceiver extends BroadcastReceiver {
	final UserDetailActivity activity;
	UserDetailReceiver(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String userId;
		String topicId;
		int attention;
		switch (action) {
		case "action.topic.love":
			topicId = intent.getStringExtra("topicId");
			activity.adapter.updateItemLove(topicId);
			break;
		case "action.topic.attended":
			userId = intent.getStringExtra("userId");
			attention = intent.getIntExtra("attention", 0);
			// TextUtils.equals treats two nulls as equal and one null as unequal, so a broadcast
			// for another user leaves the header untouched.
			if (TextUtils.equals(userId, activity.user.userId)) {
				// The stored relation and the button state are set together so the header matches
				// the user data.
				activity.user.attentionRelation = attention;
				activity.headerViews.attentionButton
						.setState(AppUtils.toAttentionState(attention));
			}
			break;
		case "action.topic.delete":
			topicId = intent.getStringExtra("topicId");
			activity.adapter.delete(topicId);
			break;
		}
		
	}
}
