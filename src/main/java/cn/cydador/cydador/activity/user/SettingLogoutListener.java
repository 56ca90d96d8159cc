/*
 * Confirm button of the logout dialog; it hands the click to SettingActivity.logout and ignores
 * which button and dialog fired it.
 */
package cn.cydador.cydador.activity.user;

import android.content.DialogInterface;

final class SettingLogoutListener implements DialogInterface.OnClickListener{
	final SettingActivity activity;
	SettingLogoutListener(SettingActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingActivity.logout(activity);
	}
}
