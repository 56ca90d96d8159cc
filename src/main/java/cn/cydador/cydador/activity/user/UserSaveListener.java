/*
 * Result of saving the profile: success persists the returned User through UserStore, makes it the
 * application's local user and starts the home screen on a fresh task; failure toasts the message.
 * Both paths dismiss the progress indicator.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.widget.Toast;

import cn.cydador.cydador.activity.base.BaseApplication;
import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.bean.HttpEntity.HttpListener;
import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;
import cn.cydador.cydador.util.UserStore;

final class UserSaveListener implements HttpListener{
	final UserDataActivity activity;
	UserSaveListener(UserDataActivity activity){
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
		UserStore.saveUser(user);
		// The stored copy and the in-memory localUser are set together so both hold the new
		// profile before the screen changes.
		BaseApplication.localUser = user;
		activity.dismissProgress();
		Intent intent = new Intent(activity, HomeActivity.class);
		// FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, so both are
		// set to clear the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}
}
