/*
 * Handles the reply to a head authentication submission. Failure only closes the loading dialog
 * and shows no message.
 */
package cn.cydador.cydador.activity.user;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class EnticationTipsAuthListener implements HttpListener {

	final EnticationTipsActivity activity;

	EnticationTipsAuthListener(EnticationTipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String errorMsg) {
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(String message) {
		// The local user's upFileHeadAuthType is set before updateAuthStatus runs, so the
		// refreshed status already uses the new value.
		BaseApplication.localUser.upFileHeadAuthType = 2;
		activity.updateAuthStatus();
		activity.dismissLoadingDialog();
	}

}
