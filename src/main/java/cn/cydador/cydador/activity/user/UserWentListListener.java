/*
 * Result of the went-list request: success parses the JSON array into UserWent entries and hands
 * them to showWentList; failure only toasts the message and leaves the current list as shown.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.bean.UserWent;
import cn.cydador.cydador.util.JsonParser;

import java.util.List;

final class UserWentListListener implements HttpEntity.HttpListener{
	final UserDetailActivity activity;
	UserWentListListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onFailure(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public final void onSuccess(String json) {
		List<UserWent> entities = JsonParser.fromJsonArray(json, UserWent.class);
		UserDetailActivity.showWentList(activity, entities);
	}	
}
