/*
 * Caches the views of one visit row: the shop image, title, content and time fields.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for a visit row.
 */
public final class DetailWhereHolder extends SimpleViewHolder {

	ImageView shopImage;
	TextView titleText;
	TextView contentText;
	TextView timeText;

	public DetailWhereHolder(View view) {
		super(view);
	}

}
