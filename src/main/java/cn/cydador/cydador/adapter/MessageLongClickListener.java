/*
 * Long-click listener for a chat row that starts an activity for result from the adapter's
 * activity, passing the row's position and the TXT type ordinal as extras.
 */
package cn.cydador.cydador.adapter;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;

import com.easemob.chat.EMMessage.Type;

final class MessageLongClickListener implements View.OnLongClickListener {

	final ChatMessageAdapter adapter;
	final int position;

	MessageLongClickListener(ChatMessageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(View view) {
		Intent intent = new Intent(adapter.activity, ContextMenu.class)
				.putExtra("position", position).putExtra("type",
						Type.TXT.ordinal());

		// The launching activity gets request code 3 back in onActivityResult.
		adapter.activity.startActivityForResult(intent, 3);

		// Returning true consumes the long press, so no click is delivered after it.
		return true;
	}

}
