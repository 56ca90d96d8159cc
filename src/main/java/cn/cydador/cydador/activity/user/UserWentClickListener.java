/*
 * Opens the shop detail screen for one visited-or-wanted entry, passing its shopId; isWant is set
 * to 1 only when the entry's content equals the fixed marker text and is left out otherwise, a
 * null content included.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.cydador.cydador.activity.preferential.PreferentialDetailActivity;
import cn.cydador.cydador.bean.UserWent;

final class UserWentClickListener implements View.OnClickListener{
	final UserDetailActivity activity;
	final UserWent went;
	UserWentClickListener(UserDetailActivity activity,UserWent went){
		this.activity=activity;
		this.went=went;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PreferentialDetailActivity.class);
		intent.putExtra("shopId", went.shopId);
		if (TextUtils.equals(went.content, "想去")) {
			intent.putExtra("isWant", 1);
		}
		activity.startActivity(intent);
		
	}
}
