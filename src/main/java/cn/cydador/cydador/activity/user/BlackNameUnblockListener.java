/*
 * Handles the app server's reply to an unblock request. On failure it only shows the error text
 * and leaves the entry as it was.
 */
package cn.cydador.cydador.activity.user;

import android.widget.TextView;
import android.widget.Toast;

import cn.cydador.cydador.bean.BlackName;
import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class BlackNameUnblockListener implements HttpListener {

	final BlackNameActivity activity;

	final TextView view;

	final BlackName name;

	BlackNameUnblockListener(BlackNameActivity activity, TextView view, BlackName name) {
		this.activity = activity;
		this.view = view;
		this.name = name;
	}

	@Override
	public final void onFailure(String errorMsg) {
		// 没从黑名单移除掉
		Toast.makeText(this.activity, errorMsg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(String message) {
		// Runs only after the app server accepted. The entry's view is marked as unblocked first,
		// and then the same person is removed from the chat blacklist by IM username.
		this.activity.adapter.updateItemUnblocked(this.view);
		BlackNameActivity.removeFromChatBlacklist(this.activity, this.name.IMUsername);
	}
}
