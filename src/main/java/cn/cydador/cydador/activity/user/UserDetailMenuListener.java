/*
 * Handles the more-menu items: report sends a report of the user, and the block item shows the
 * block dialog when blockedRelation is 0 and the unblock dialog otherwise.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;

import cn.cydador.cydador.R;

final class UserDetailMenuListener implements View.OnClickListener{
	final UserDetailActivity activity;
	UserDetailMenuListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.report:
			UserDetailActivity.reportUser(activity);
			break;
		case R.id.blockText:
			if (activity.user.blockedRelation == 0) {
				activity.blockDialog.show();
			} else {
				activity.unblockDialog.show();
			}
			break;
		}
		// The popup is dismissed after every click, including ids no case matches.
		activity.morePopup.dismiss();
	}
}
