package cn.cydador.cydador.activity.user;

import android.content.DialogInterface;

/**
 * Also calls block(), not a reload.
 */
final class UserDetailReloadListener implements DialogInterface.OnClickListener{
	final UserDetailActivity activity;
	UserDetailReloadListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserDetailActivity.toggleBlock(activity);
	}
}
