/*
 * Runs when the help view's hide animation ends and likes the topic whose position is read from
 * that view's Integer tag at that moment.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;

import cn.cydador.cydador.util.OnHideAnimationEndListener;

final class UserDetailConfirmCallback implements OnHideAnimationEndListener{
	final UserDetailClickListener parent;
	final View view;
	UserDetailConfirmCallback(UserDetailClickListener parent,View view){
		this.parent=parent;
		this.view=view;
	}
	@Override
	public final void onHidden() {
		int position = (Integer) view.getTag();
		UserDetailActivity.likeTopic(parent.activity, position);
	}
}
