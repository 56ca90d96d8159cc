/*
 * View holder for a row with a divider, an avatar, a picture, title, subtitle and time texts, and
 * left and right containers; an adapter assigns these fields after construction.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

final class ImageLinearHolder extends SimpleViewHolder {

	View divider;
	ImageView avatar;
	ImageView picture;
	TextView titleText;
	TextView subtitleText;
	TextView timeText;
	LinearLayout leftContainer;
	LinearLayout rightContainer;

	public ImageLinearHolder(View view) {
		super(view);
	}

}
