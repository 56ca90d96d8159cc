/*
 * Launcher screen. With no stored user ID it waits three seconds, then LaunchDelayRunnable opens
 * the guide login. Otherwise it starts the IM login, and LauncherLoginCallback opens the home
 * screen on success or the guide login on failure.
 */
package cn.cydador.cydador.activity;

import android.os.Bundle;
import android.os.Handler;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.api.LoginListener;
import cn.cydador.cydador.api.UserApi;
import cn.cydador.cydador.util.UserStore;

import java.lang.ref.WeakReference;

public class LauncherActivity extends BaseActivity {
	private Handler handler = new Handler();
	/**
	 * The callbacks check this before they navigate, and do nothing if the launcher is gone or
	 * finishing.
	 */
	WeakReference<LauncherActivity> activityRef = new WeakReference<LauncherActivity>(this);
	private LoginListener loginCallback = new LauncherLoginCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		className = "启动页";
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);

		if (UserStore.getUser().userId == null) {
			// Delay of 3000 ms before the guide login opens.
			handler.postDelayed(new LaunchDelayRunnable(this), 3000);
		} else {
			UserApi.imLogin(loginCallback);
		}
	}
}
