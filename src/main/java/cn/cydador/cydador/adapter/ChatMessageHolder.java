package cn.cydador.cydador.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holder for a chat row, kept in the row's tag.
 */
final class ChatMessageHolder {

	/**
	 * Nothing is assigned here; every field stays null until the row is built.
	 */
	ImageView picture;
	ImageView avatar;
	TextView contentText;
	TextView nameText;
	TextView ackText;
	TextView deliveredText;
	ProgressBar progressBar;
	ImageView resendButton;

}
