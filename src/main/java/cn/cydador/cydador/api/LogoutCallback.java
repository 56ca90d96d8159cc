/*
 * Chat logout callback that only logs. Success, progress status, and error code with message go to
 * the debug log, and nothing else changes.
 */
package cn.cydador.cydador.api;

import android.util.Log;

import com.easemob.EMCallBack;

/*package*/class LogoutCallback implements EMCallBack {

	@Override
	public final void onSuccess() {
		Log.d(UserApi.TAG, "logout onSuccess");
	}

	@Override
	public final void onProgress(int progress, String status) {
		Log.d(UserApi.TAG, "logout onProgress status=" + status);
	}

	@Override
	public final void onError(int code, String message) {
		Log.d(UserApi.TAG, "logout onError code=" + code + ",message=" + message);
	}
	
}
