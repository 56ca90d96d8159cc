/*
 * Handles the app server's reply to a WeChat login. Failure shows the error text and closes the
 * loading dialog.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.bean.HttpEntity.HttpListener;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.UserStore;

final class WechatLoginHttpListener implements HttpListener {

	final GuideLoginActivity activity;

	WechatLoginHttpListener(GuideLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(String errorMsg) {
		Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
		activity.dismissLoadingDialog();
	}

	@Override
	public final void onSuccess(String message) {
		// On success the reply JSON is parsed into a User, saved with UserStore and set as
		// BaseApplication.localUser, in that order, before the chat login starts with the
		// activity's listener as its callback.
		User user = JsonParser.fromJson(message, User.class);
		UserStore.saveUser(user);

		BaseApplication.localUser = user;
		UserApi.imLogin(this.activity.listener);
	}
}
