/*
 * Confirm button of the delete dialog; the position it passes is the one UserDetailClickListener
 * stores just before showing that dialog.
 */
package cn.cydador.cydador.activity.user;

import android.content.DialogInterface;

/**
 * Deletes the topic whose position was stored in deletePosition.
 */
final class UserDetailRemoveListener implements DialogInterface.OnClickListener{
	final UserDetailActivity activity;
	UserDetailRemoveListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserDetailActivity.deleteTopic(activity, activity.deletePosition);
	}
}
