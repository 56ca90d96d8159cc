/*
 * Fragment-host counterpart of BaseActivity. It has the same stack registration, portrait lock,
 * user restore and save under the "user" key, login-expired dialog, analytics pairing and
 * chat-helper push and pop, but no progress dialog.
 */
package cn.cydador.cydador.activity.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.AppUtils;

import com.cybevel.lib.base.LibBaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends LibBaseFragmentActivity {

	private Dialog loginExpiredDialog;
	public String className = getClass().getName();

	public final void showLoginExpiredDialog() {
		// Unlike BaseActivity's version, this one also refuses to show the dialog on a finishing
		// activity.
		if (this.loginExpiredDialog != null && !this.loginExpiredDialog.isShowing()
				&& !this.isFinishing()) {
			this.loginExpiredDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BaseApplication.activityStackManager.addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (savedInstanceState != null) {
			User user = (User) savedInstanceState.getParcelable("user");
			// Keeps an existing process-wide user; the saved copy only fills a null one.
			if (user != null && BaseApplication.localUser == null) {
				BaseApplication.localUser = user;
			}
		}
		super.onCreate(savedInstanceState);
		this.loginExpiredDialog = AppUtils.createLoginExpiredDialog(this);
	}

	@Override
	protected void onDestroy() {
		if (this.loginExpiredDialog != null && this.loginExpiredDialog.isShowing()) {
			this.loginExpiredDialog.dismiss();
		}
		BaseApplication.activityStackManager.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		BaseApplication.hxSDKHelper.pushActivity(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (BaseApplication.localUser != null) {
			outState.putParcelable("user", BaseApplication.localUser);
		}
	}

	@Override
	public void onStop() {
		// Paired with pushActivity in onResume, so the helper holds this activity from resume to
		// stop.
		BaseApplication.hxSDKHelper.popActivity(this);
		super.onStop();
	}
}
