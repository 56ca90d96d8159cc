/*
 * Result of the report request: success shows a fixed confirmation toast, failure shows the
 * server's message; neither changes any state or dismisses a progress indicator.
 */
package cn.cydador.cydador.activity.user;

import android.widget.Toast;

import cn.cydador.cydador.bean.HttpEntity;

final class UserReportListener implements HttpEntity.HttpListener{
	final UserDetailActivity activity;
	UserReportListener(UserDetailActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onFailure(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
	@Override
	public final void onSuccess(String json) {
		Toast.makeText(activity, "举报用户成功", Toast.LENGTH_SHORT).show();
		
	}
}
