/*
 * Adds one user to the chat SDK's blacklist on a background thread, keeping the network call off
 * the UI thread; an EaseMobException is only logged under the activity's tag.
 */
package cn.cydador.cydador.activity.user;

import android.util.Log;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

final class BlacklistAddThread extends Thread{
	final UserDetailActivity activity;
	final String userId;
	BlacklistAddThread(UserDetailActivity activity,String userId){
		this.activity=activity;
		this.userId=userId;
	}
	@Override
	public final void run() {
		try {
			// 调用sdk黑名单方法
			EMContactManager.getInstance().addUserToBlackList(userId, true);
		} catch (EaseMobException e) {
			Log.e(activity.tag,e.getMessage(),e);
		}
	}
}
