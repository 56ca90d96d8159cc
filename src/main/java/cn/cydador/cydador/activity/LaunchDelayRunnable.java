package cn.cydador.cydador.activity;

import android.content.Intent;

import cn.cydador.cydador.activity.user.GuideLoginActivity;

final class LaunchDelayRunnable implements Runnable {
	final LauncherActivity activity;

	LaunchDelayRunnable(final LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Nothing happens if the activity has been collected or closed (back pressed) by the time
		// the delay ends.
		LauncherActivity launcher = this.activity.activityRef.get();
		if (launcher == null || launcher.isFinishing()) {
			return;
		}

		Intent intent = new Intent(this.activity, GuideLoginActivity.class);
		
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
