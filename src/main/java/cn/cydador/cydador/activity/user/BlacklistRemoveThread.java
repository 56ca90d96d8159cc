/*
 * Removes one user from the chat SDK's blacklist on its own thread, the counterpart of
 * BlacklistAddThread; an EaseMobException is logged under the activity's tag and otherwise
 * swallowed, so callers never learn of a failure.
 */
package cn.cydador.cydador.activity.user;

import android.util.Log;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

final class BlacklistRemoveThread extends Thread{
	final UserDetailActivity activity;
	final String userId;
	BlacklistRemoveThread(UserDetailActivity activity,String userId){
		this.activity=activity;
		this.userId=userId;
	}
	@Override
	public final void run() {
		try {
			// 调用sdk黑名单方法
			EMContactManager.getInstance().deleteUserFromBlackList(userId);
		} catch (EaseMobException e) {
			Log.e(activity.tag,e.getMessage(),e);
		}
	}
}
