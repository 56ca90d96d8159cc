/*
 * Caches the views of one exchanged-coupon row. Its action button is a plain TextView, not a
 * Button.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for an exchanged coupon row.
 */
public final class ExchangeHolder extends SimpleViewHolder {

	ImageView tagImage;
	TextView shopTitleText;
	TextView titleText;
	TextView contentText;
	TextView tradeNoText;
	/**
	 * Declared as a TextView, so any TextView in the layout can serve as this button.
	 */
	TextView actionButton;

	public ExchangeHolder(View view) {
		super(view);
	}

}
