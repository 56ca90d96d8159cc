/*
 * Dialog button listener for the user detail screen that ignores the click, leaving only the
 * dialog's own handling.
 */
package cn.cydador.cydador.activity.user;

import android.content.DialogInterface;

final class UserDetailDialogListener implements DialogInterface.OnClickListener{
	final UserDetailActivity activity;
	UserDetailDialogListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
