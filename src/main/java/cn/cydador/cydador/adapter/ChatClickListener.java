/*
 * Click listener for chat rows that keeps the ChatMessageAdapter it was created with in a final
 * field.
 */
package cn.cydador.cydador.adapter;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {

	final ChatMessageAdapter adapter;

	ChatClickListener(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
	}

}
