package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for a row of the places I went.
 */
public final class GoViewHolder extends SimpleViewHolder {

	ImageView imageView;
	TextView titleText;
	TextView contentText;
	TextView timeText;

	/**
	 * The constructor keeps the row view only; the fields start null.
	 */
	public GoViewHolder(View view) {
		super(view);
	}

}
