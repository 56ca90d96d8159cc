/*
 * Caches the views of one conversation row; the fields are package-private, so only classes in
 * this package fill them.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for a conversation row.
 */
public final class ConversationViewHolder extends SimpleViewHolder {

	ImageView avatarImage;
	TextView nameText;
	TextView contentText;
	TextView timeText;
	TextView unreadText;

	public ConversationViewHolder(View view) {
		super(view);
	}

}
