package cn.cydador.cydador.activity.user;

import java.util.List;

import cn.cydador.cydador.bean.UserWent;
import cn.cydador.cydador.util.JsonParser;

/**
 * Reads the user's visits from their JSON off the main thread, then shows them in the header.
 */
final class WentListThread extends Thread {
	final UserDetailActivity activity;
	final String json;

	WentListThread(UserDetailActivity activity, String json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		final List<UserWent> list = JsonParser.fromJsonArray(json, UserWent.class);
		// Parsing stays on this worker thread; only showing the list is posted to the UI thread,
		// where views must be changed.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UserDetailActivity.showWentList(activity, list);
			}
		});
	}
}
