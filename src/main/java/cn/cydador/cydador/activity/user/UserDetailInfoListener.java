/*
 * Result of the user info request: success parses the JSON into a User and shows it on the
 * activity, failure toasts the message; both paths dismiss the progress indicator.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;

final class UserDetailInfoListener implements HttpEntity.HttpListener{
	final UserDetailActivity activity;
	UserDetailInfoListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onFailure(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		activity.dismissProgress();
	}
	@Override
	public final void onSuccess(String json) {
		User user = JsonParser.fromJson(json, User.class);
		UserDetailActivity.showUser(activity, user);
		activity.dismissProgress();
	}
}
