/*
 * Receives the chat login result for the guide login screen, and both branches do nothing once
 * selfRef no longer returns the activity.
 */
package cn.cydador.cydador.activity.user;

import android.content.Intent;

import cn.cydador.cydador.activity.home.HomeActivity;
import cn.cydador.cydador.api.LoginListener;

final class GuideLoginCallbacks implements LoginListener {

	final GuideLoginActivity activity;

	GuideLoginCallbacks(GuideLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		// 收到回调事件时有可能页面已经被销毁,为了防止崩溃故作此判断
		if (this.activity.selfRef.get() != null) {
			// NEW_TASK together with CLEAR_TASK makes HomeActivity the root of a fresh task with
			// every earlier screen removed, and this screen then finishes.
			Intent intent = new Intent(this.activity, HomeActivity.class);
			// 清空任务栈
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}

	@Override
	public final void onFailure(String errorMsg) {
		// 收到回调事件时有可能页面已经被销毁,为了防止崩溃故作此判断
		if (this.activity.selfRef.get() != null) {
			// The error is handed to LoginErrorRunnable through runOnUiThread, so the toast and
			// the dialog change happen on the UI thread.
			this.activity.runOnUiThread(new LoginErrorRunnable(this, errorMsg));
		}
	}
}
