package cn.cydador.cydador.api;

import android.os.Handler;

import cn.cydador.cydador.bean.User;

import com.easemob.chat.EMChatManager;

/*package*/class LoginThread extends Thread {
	final User user;
	final Handler handler;
	final Runnable runnable;
	final LoginListener listener;

	LoginThread(User user2, Handler handler2, Runnable runnable2, LoginListener listener2) {
		user = user2;
		handler = handler2;
		runnable = runnable2;
		listener = listener2;
	}

	@Override
	public final void run() {
		EMChatManager.getInstance().login(user.IMUserName, user.IMPassword, new LoginCallback(this));
	}
}
