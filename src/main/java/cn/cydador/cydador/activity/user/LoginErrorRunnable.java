/*
 * Shows a login error as a toast and closes the loading dialog, reaching the activity through the
 * callbacks object. GuideLoginCallbacks posts it with runOnUiThread.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

// 回调后提示文字
final class LoginErrorRunnable implements Runnable {

	final GuideLoginCallbacks callbacks;

	final String message;

	LoginErrorRunnable(GuideLoginCallbacks callbacks, String message) {
		this.callbacks = callbacks;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(this.callbacks.activity, message, Toast.LENGTH_SHORT).show();
		this.callbacks.activity.dismissLoadingDialog();
	}
}
