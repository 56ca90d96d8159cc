/*
 * Removes one user from the chat SDK's server-side blacklist on its own thread, so the blocking
 * call stays off the UI thread; a failure is only logged under the activity's tag and is not shown
 * to the user.
 */
package cn.cydador.cydador.activity.user;

import android.util.Log;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

final class BlackNameRemoveThread extends Thread {

	final BlackNameActivity activity;

	final String username;

	BlackNameRemoveThread(BlackNameActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	@Override
	public final void run() {
		try {
			// 需异步处理,从服务器移除
			EMContactManager.getInstance().deleteUserFromBlackList(this.username);
		} catch (EaseMobException e) {
			Log.e(this.activity.tag, e.getMessage(), e);
		}
	}
}
