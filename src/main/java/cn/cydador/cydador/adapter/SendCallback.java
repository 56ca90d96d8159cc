/*
 * Send callback for a chat message that refreshes its row through the adapter's updateSendedView
 * when sending ends, whether it succeeded or failed; progress reports are ignored.
 */
package cn.cydador.cydador.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

final class SendCallback implements EMCallBack {

	final ChatMessageAdapter adapter;
	final EMMessage message;
	final ChatMessageHolder holder;

	SendCallback(ChatMessageAdapter adapter, EMMessage message,
			ChatMessageHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public final void onError(int code, String error) {
		adapter.updateSendedView(message, holder);
	}

	@Override
	public final void onProgress(int progress, String status) {

	}

	@Override
	public final void onSuccess() {
		adapter.updateSendedView(message, holder);
	}

}
