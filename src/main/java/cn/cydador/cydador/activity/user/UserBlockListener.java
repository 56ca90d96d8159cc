/*
 * Result of the block or unblock request. Success flips blockedRelation between 0 and 1, mirrors
 * the change in the chat SDK blacklist on a background thread, toasts and refreshes the block
 * text; failure only shows the server message.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;

final class UserBlockListener implements HttpEntity.HttpListener{
	final UserDetailActivity activity;
	UserBlockListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onFailure(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		
	}
	@Override
	public final void onSuccess(String json) {
		// Any value other than 0 counts as blocked and is reset to 0.
		if (activity.user.blockedRelation == 0) {
			activity.user.blockedRelation = 1;
			new BlacklistAddThread(activity, activity.user.IMUserName).start();
			Toast.makeText(activity, "屏蔽用户成功，您将看不到对方的信息",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.user.blockedRelation = 0;
			new BlacklistRemoveThread(activity, activity.user.IMUserName).start();
			Toast.makeText(activity, "取消屏蔽用户成功", Toast.LENGTH_SHORT).show();
		}
		activity.updateBlockText();
		
	}
}
