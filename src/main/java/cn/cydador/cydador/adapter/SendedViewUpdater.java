package cn.cydador.cydador.adapter;

import com.easemob.chat.EMMessage;

/**
 * Redraws the chat rows on the UI thread once a send has finished.
 */
final class SendedViewUpdater implements Runnable {

	final ChatMessageAdapter adapter;
	final EMMessage message;

	SendedViewUpdater(ChatMessageAdapter adapter, EMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void run() {
		// The whole list is redrawn, not just the row of this message.
		adapter.notifyDataSetChanged();
	}

}
