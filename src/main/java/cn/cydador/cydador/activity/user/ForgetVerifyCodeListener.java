/*
 * Handles the reply to a request to send a verification code again.
 */
package cn.cydador.cydador.activity.user;

import android.util.Log;
import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class ForgetVerifyCodeListener implements HttpListener {

	final ForgetVerifyActivity activity;

	final String phone;

	ForgetVerifyCodeListener(ForgetVerifyActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void onFailure(String errorMsg) {
		// On failure the activity becomes the send button's click listener again, so the user can
		// retry.
		activity.sendCodeButton.setOnClickListener(activity);
		Log.w(this.activity.tag, "验证码发送失败 " + errorMsg);
		Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(String message) {
		// On success the 60-second countdown starts, and the handler restores the button's click
		// listener when it reaches 0.
		new ForgetVerifyCountdownThread(this.activity).start();
		Toast.makeText(this.activity, "验证码已经发送到手机" + this.phone, Toast.LENGTH_SHORT).show();
	}
}
