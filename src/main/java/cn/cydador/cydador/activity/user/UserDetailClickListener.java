/*
 * Handles clicks inside the user's topic rows, each view holding its row position as an Integer
 * tag: help animates out and then likes the topic, the dividers open a comment dialog, and the
 * side bars open the delete dialog.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;

import cn.cydador.cydador.R;
import cn.cydador.cydador.util.CommentDialog;
import cn.cydador.cydador.util.ViewAnimator;

final class UserDetailClickListener implements View.OnClickListener{
	final UserDetailActivity activity;
	UserDetailClickListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		int position;
		switch (v.getId()) {
		case R.id.help:
			// The like is sent only after the hide animation ends, through
			// UserDetailConfirmCallback.
			ViewAnimator.animateOut(activity, v,
					new UserDetailConfirmCallback(this,v));
			break;
		case R.id.top_divider:
		case R.id.bottom_divider:
			position = (Integer) v.getTag();
			activity.adapter.getItem(position);
			CommentDialog.showCommentDialog(activity,activity.handlerCallback,position);
			break;
		case R.id.left_bar:
		case R.id.right_bar:
			position = (Integer) v.getTag();
			// The position is kept in deletePosition so the delete dialog's listener can read it
			// later.
			activity.deletePosition = position;
			activity.deleteDialog.show();
			break;
		}
	}
}
