/*
 * Shows and adds the text messages of a one-to-one IM conversation. onCreate reads the peer from
 * the intent and titles the screen with the cached nickname when there is one. It then binds a
 * ChatMessageAdapter for the peer and registers a receiver for the "action.emchat.message"
 * broadcast, which onDestroy unregisters. Each such broadcast marks the conversation read,
 * refreshes the rows and scrolls to the last one. The send button puts a text message into the
 * local conversation and refreshes the list the same way.
 */
package cn.cydador.cydador.EMChat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import cn.cydador.cydador.R;
import cn.cydador.cydador.activity.base.BaseActivity;
import cn.cydador.cydador.adapter.ChatMessageAdapter;
import cn.cydador.cydador.util.IMUserCache;

/**
 * One-to-one chat with the IM user named by the "userId" extra; "isBlack" marks a peer who has
 * blocked the current user, to whom nothing can be sent.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

	public ListView listView;
	private EditText input;
	private ChatMessageAdapter adapter;
	private EMConversation conversation;
	private String toChatUsername;
	private boolean isBlack;

	/** Every new chat message refreshes the list and marks this conversation read. */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			conversation.markAllMessagesAsRead();
			adapter.refresh();
			// The scroll is posted so it runs after the list has taken the refreshed rows;
			// getCount() - 1 is the last row, e.g. 10 rows select index 9.
			listView.post(new Runnable() {
				@Override
				public void run() {
					listView.setSelection(adapter.getCount() - 1);
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		toChatUsername = getIntent().getStringExtra("userId");
		isBlack = getIntent().getBooleanExtra("isBlack", false);

		TextView titleText = (TextView) findViewById(R.id.title_text);
		// When the cache has no entry for the peer, the raw IM user name is the title.
		if (IMUserCache.getUser(toChatUsername) != null) {
			titleText.setText(IMUserCache.getUser(toChatUsername).nick_name);
		} else {
			titleText.setText(toChatUsername);
		}
		listView = (ListView) findViewById(R.id.list);
		input = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);

		// The conversation and adapter are both set before the receiver is registered, because
		// onReceive uses them and a broadcast arriving earlier would find them null.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.markAllMessagesAsRead();
		adapter = new ChatMessageAdapter(this, toChatUsername);
		listView.setAdapter(adapter);
		adapter.refresh();
		registerReceiver(messageReceiver, new IntentFilter("action.emchat.message"));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.btn_send:
			sendText(input.getText().toString());
			break;
		default:
			break;
		}
	}

	/** An empty text is not sent; nothing is sent to a peer who has blocked the user. */
	private void sendText(String content) {
		// trim() makes a text of only spaces count as empty; this check runs first, so the blocked
		// toast appears only for real text.
		if (TextUtils.isEmpty(content.trim())) {
			return;
		}
		if (isBlack) {
			Toast.makeText(this, R.string.chat_black_tip, Toast.LENGTH_SHORT).show();
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		// The receipt is the peer taken from the "userId" extra.
		message.setReceipt(toChatUsername);
		conversation.addMessage(message);
		// The input is cleared only after the message is in the conversation; the refresh then
		// shows it as the last row.
		input.setText("");
		adapter.refresh();
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	protected void onDestroy() {
		// The receiver registered in onCreate is removed here; one left registered would keep this
		// finished activity alive.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

}
