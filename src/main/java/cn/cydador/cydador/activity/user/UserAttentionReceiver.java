/*
 * Listens for "action.topic.attended" broadcasts and passes the user id and new attention value to
 * the activity's adapter so the matching row updates; any other action is ignored.
 */
package cn.cydador.cydador.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UserAttentionReceiver extends BroadcastReceiver {
	final UserAttentionActivity activity;
	UserAttentionReceiver(UserAttentionActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		switch (action) {
		case "action.topic.attended":
			String userId = intent.getStringExtra("userId");
			// A missing "attention" extra reads as 0.
			int attention = intent.getIntExtra("attention", 0);
			activity.adapter.updateItemAttention(userId, attention);
			break;
		}
	}
}
