/*
 * Brackets a cleaning task with feedback on screen: onStart shows the loading indicator, and
 * onFinish hides it again and shows the clearSuccess toast.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.R;

import com.cybevel.lib.util.CleanListener;

final class SettingTaskListener implements CleanListener {
	final SettingActivity activity;
	SettingTaskListener(SettingActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onStart() {
		activity.showLoading();
	}
	@Override
	public final void onFinish() {
		activity.dismissProgress();
		Toast.makeText(activity, R.string.clearSuccess, Toast.LENGTH_SHORT)
				.show();
	}
}
