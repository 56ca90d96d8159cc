/*
 * View holder for a row with an avatar and title and subtitle texts, assigned by an adapter after
 * construction.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

final class SimpleItemHolder extends SimpleViewHolder {

	ImageView avatar;
	TextView titleText;
	TextView subtitleText;

	public SimpleItemHolder(View view) {
		super(view);
	}

}
