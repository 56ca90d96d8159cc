package cn.cydador.cydador.activity.user;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

/**
 * Local logout runs whether the server call fails or succeeds.
 */
final class SettingRequestListener implements HttpEntity.HttpListener{
	final SettingActivity activity;
	SettingRequestListener(SettingActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onFailure(String msg) {
		activity.logout();
	}
	@Override
	public final void onSuccess(String json) {
		activity.logout();
	}
}
