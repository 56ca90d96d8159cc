package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for a comment row: avatar, name, time, text and the delete button.
 */
final class CommentHolder extends SimpleViewHolder {

	ImageView avatar;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	View deleteView;

	/**
	 * The view fields are not set by this constructor; they start null.
	 */
	public CommentHolder(View view) {
		super(view);
	}

}
