/*
 * Chat login result handler for LoginThread. On success it posts the thread's runnable to its
 * handler and then notifies the login listener. On error it passes the SDK message to onFailure.
 * Progress is only logged.
 */
package cn.cydador.cydador.api;

import android.util.Log;

import com.easemob.EMCallBack;

class LoginCallback implements EMCallBack {
	final LoginThread loginThread;
	
	LoginCallback(LoginThread loginThread) {
		this.loginThread = loginThread;
	}
	
	@Override
	public final void onSuccess() {
		Log.d(UserApi.TAG, "login onSuccess");
		loginThread.handler.post(loginThread.runnable);
		loginThread.listener.onSuccess();
	}

	@Override
	public final void onProgress(int progress, String status) {
		Log.d(UserApi.TAG, "login onProgress status=" + status);
	}

	@Override
	public final void onError(int code, String message) {
		Log.d(UserApi.TAG, "login onError code=" + code + ",message=" + message);
		loginThread.listener.onFailure(message);
	}
}
