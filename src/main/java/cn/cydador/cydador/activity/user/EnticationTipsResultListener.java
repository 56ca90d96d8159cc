/*
 * Handles the first step of a two-request chain. The reply message is stored as headAuthPath
 * before submitHeadAuth is called, and a failure shows the error and ends the chain there.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class EnticationTipsResultListener implements HttpListener {

	final EnticationTipsActivity activity;

	EnticationTipsResultListener(EnticationTipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String errorMsg) {
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(String message) {
		activity.headAuthPath = message;
		activity.submitHeadAuth();
	}
}
