/*
 * View holder for a row with an avatar, name and content texts and an AttentionButton; an adapter
 * assigns these fields after construction.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydador.cydador.widget.AttentionButton;

import com.cybevel.lib.adapter.SimpleViewHolder;

final class ImageAttentionHolder extends SimpleViewHolder {

	ImageView avatar;
	TextView nameText;
	TextView contentText;

	AttentionButton attentionButton;

    public ImageAttentionHolder(View view) {
        super(view);
    }

}
