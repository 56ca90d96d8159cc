/*
 * Handles the reply to the password reset code request. Failure only shows the error text.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class ForgetPasswordCodeListener implements HttpListener {

	final ForgetPasswordActivity activity;

	ForgetPasswordCodeListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String errorMsg) {
		Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(String message) {
		Toast.makeText(this.activity, "验证码已经发送到手机" + activity.phone, Toast.LENGTH_SHORT).show();
		// On success the phone number travels to ForgetVerifyActivity in the "phone" extra. This
		// activity is not finished here, so going back returns to it.
		Intent intent = new Intent(this.activity, ForgetVerifyActivity.class);
		intent.putExtra("phone", this.activity.phone);
		this.activity.startActivity(intent);
	}
}
