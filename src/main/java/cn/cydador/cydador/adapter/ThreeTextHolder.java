/*
 * View holder for a row with an avatar and name, content and time texts, assigned by an adapter
 * after construction.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

final class ThreeTextHolder extends SimpleViewHolder {

	ImageView avatar;
	TextView nameText;
	TextView contentText;
	TextView timeText;

	public ThreeTextHolder(View view) {
		super(view);
	}

}
