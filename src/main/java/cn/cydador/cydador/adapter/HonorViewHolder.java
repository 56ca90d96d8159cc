/*
 * Caches the views of one honour row; rankIcon is a plain View, separate from rankImage and
 * rankText.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for an honour row.
 */
public final class HonorViewHolder extends SimpleViewHolder {

	View rankIcon;
	ImageView rankImage;
	TextView rankText;
	TextView nameText;
	TextView dateText;

	public HonorViewHolder(View view) {
		super(view);
	}

}
