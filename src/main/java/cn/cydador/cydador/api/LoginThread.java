/*
 * Background thread that starts the chat login with the user's IM name and password. It carries
 * the handler, runnable and listener that LoginCallback uses once the SDK reports back.
 */
package cn.cydador.cydador.api;

import android.os.Handler;

import cn.cydador.cydador.bean.User;

import com.easemob.chat.EMChatManager;

/*package*/class LoginThread extends Thread {
	final User user;
	final Handler handler;
	final Runnable runnable;
	final LoginListener listener;

	LoginThread(User user, Handler handler, Runnable runnable, LoginListener listener) {
		this.user = user;
		this.handler = handler;
		this.runnable = runnable;
		this.listener = listener;
	}

	@Override
	public final void run() {
		EMChatManager.getInstance().login(user.IMUserName, user.IMPassword, new LoginCallback(this));
	}
}
