/*
 * Handler that updates a ChatMessageAdapter on the thread whose Looper it was created on, choosing
 * the work by the message's what code. One code reloads the conversation's messages and redraws
 * the list. Another scrolls the host list to its last row. A third scrolls to the row given in
 * arg1. Both scroll cases act only when the adapter's activity is a ChatActivity.
 */
package cn.cydador.cydador.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.cydador.cydador.EMChat.activity.ChatActivity;

final class ChatMessageHandler extends Handler {

	final ChatMessageAdapter adapter;

	ChatMessageHandler(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case ChatMessageAdapter.HANDLER_MESSAGE_REFRESH_LIST:
			adapter.list = adapter.conversation.getAllMessages();
			for (int i = 0; i < adapter.list.size(); i++) {
				adapter.conversation.getMessage(i);
			}
			adapter.notifyDataSetChanged();
			break;
		case ChatMessageAdapter.HANDLER_MESSAGE_SELECT_LAST:
			if (adapter.activity instanceof ChatActivity) {
				ListView listView = ((ChatActivity) adapter.activity).listView;
				// An empty list is skipped, since size() - 1 would give -1; with 5 messages the
				// selection is row 4.
				if (adapter.list.size() > 0)
					listView.setSelection(adapter.list.size() - 1);
			}

			break;
		case ChatMessageAdapter.HANDLER_MESSAGE_SEEK_TO:
			// arg1 carries the target row, as set by whoever sent the message.
			int position = message.arg1;

			if (adapter.activity instanceof ChatActivity) {
				((ChatActivity) adapter.activity).listView.setSelection(position);
			}

			break;
		default:
			break;
		}
	}

}
