/*
 * Handles clicks on the attention list screen: the back button finishes the activity, and an
 * attention button toggles attention for the row whose position is kept in its tag.
 */
package cn.cydador.cydador.activity.user;

import android.view.View;

import cn.cydador.cydador.R;

final class UserAttentionClickListener implements View.OnClickListener {
	final UserAttentionActivity activity;
	UserAttentionClickListener(UserAttentionActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			activity.finish();
			break;
		case R.id.attention_button:
			// The tag must be an Integer; any other value fails the cast.
			int position = (Integer) v.getTag();
			UserAttentionActivity.toggleAttention(activity, position);
			break;
		}
	}
}
