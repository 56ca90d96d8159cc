/*
 * Handles the IM login result. Both outcomes first check activityRef and return if the launcher is
 * gone or finishing. Success starts HomeActivity on the calling thread. Failure posts
 * GuideLoginRedirect to the UI thread.
 */
package cn.cydador.cydador.activity;

import android.content.Intent;

import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.api.LoginListener;

final class LauncherLoginCallback implements LoginListener {
	final LauncherActivity activity;

	LauncherLoginCallback(final LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		LauncherActivity launcher = this.activity.activityRef.get();
		if (launcher == null || launcher.isFinishing()) {
			return;
		}

		Intent intent = new Intent(this.activity, HomeActivity.class);
		
		this.activity.startActivity(intent);
		this.activity.finish();
	}

	@Override
	public final void onFailure(final String message) {
		LauncherActivity launcher = this.activity.activityRef.get();
		if (launcher == null || launcher.isFinishing()) {
			return;
		}

		this.activity.runOnUiThread(new GuideLoginRedirect(this));
	}
}
