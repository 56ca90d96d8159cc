/*
 * Confirm button of the block dialog; it calls toggleBlock, the same action the unblock dialog's
 * listener takes.
 */
package cn.cydador.cydador.activity.user;

import android.content.DialogInterface;

final class UserDetailBlockDialogListener implements DialogInterface.OnClickListener{
	final UserDetailActivity activity;
	UserDetailBlockDialogListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserDetailActivity.toggleBlock(activity);
	}
}
