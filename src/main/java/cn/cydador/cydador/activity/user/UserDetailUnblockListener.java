/*
 * Calls toggleBlock just as the block dialog's listener does; which dialog appears, and so which
 * direction applies, is chosen from blockedRelation in UserDetailMenuListener.
 */
package cn.cydador.cydador.activity.user;

import android.content.DialogInterface;

/**
 * Confirm button of the unblock dialog.
 */
final class UserDetailUnblockListener implements DialogInterface.OnClickListener{
	final UserDetailActivity activity;
	UserDetailUnblockListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserDetailActivity.toggleBlock(activity);
	}
}
