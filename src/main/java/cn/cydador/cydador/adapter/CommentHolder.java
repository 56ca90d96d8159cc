package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for a comment row: the author's head and name, the time, the text and the delete control.
 */
final class CommentHolder extends SimpleViewHolder {

	ImageView avatar;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	View deleteView;

	CommentHolder(View view) {
		super(view);
	}

}
