package cn.cydador.cydador.activity.user;

import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.JsonParser;

/**
 * Reads the user from its JSON off the main thread, then shows it on the detail screen.
 */
final class UserInfoThread extends Thread {
	final UserDetailActivity activity;
	final String json;

	UserInfoThread(UserDetailActivity activity, String json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		final User user = JsonParser.fromJson(json, User.class);
		// Views may only be touched on the UI thread, so the parsed user is handed over there to
		// be shown.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UserDetailActivity.showUser(activity, user);
			}
		});
	}
}
