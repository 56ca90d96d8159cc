/*
 * Negative button of a settings dialog; its click has no effect of its own, so nothing beyond the
 * dialog's own handling happens.
 */
package cn.cydador.cydador.activity.user;

import android.content.DialogInterface;

final class SettingDialogCancelListener implements DialogInterface.OnClickListener{
	final SettingActivity activity;
	SettingDialogCancelListener(SettingActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
