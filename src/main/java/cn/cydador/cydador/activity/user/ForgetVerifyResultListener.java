/*
 * Handles the reply to the password reset submission. Both outcomes close the loading dialog, and
 * a failure leaves this screen open so the form can be sent again.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.widget.Toast;

import cn.cydador.cydador.R;
import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class ForgetVerifyResultListener implements HttpListener {

	final ForgetVerifyActivity activity;

	ForgetVerifyResultListener(ForgetVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String errorMsg) {
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(String message) {
		Toast.makeText(activity, R.string.password_reset_success, Toast.LENGTH_SHORT).show();
		activity.dismissLoadingDialog();
		// Only a successful reset reaches the login screen; the intent has no extras or flags.
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
