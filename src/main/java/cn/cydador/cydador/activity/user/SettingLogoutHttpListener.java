/*
 * Result of the logout request; success and failure both call backToLogin, so the user returns to
 * login whether or not the server accepted the logout.
 */
package cn.cydador.cydador.activity.user;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class SettingLogoutHttpListener implements HttpListener{
	final SettingActivity activity;
	SettingLogoutHttpListener(SettingActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onFailure(String msg) {
		SettingActivity.backToLogin(activity);
	}
	@Override
	public final void onSuccess(String json) {
		SettingActivity.backToLogin(activity);
	}
}
