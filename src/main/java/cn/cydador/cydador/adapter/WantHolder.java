/*
 * View holder for a WantAdapter row: avatar plus name, time, address and content texts.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

public final class WantHolder extends SimpleViewHolder {

	ImageView avatar;
	TextView nameText;
	TextView timeText;
	TextView addressText;
	TextView contentText;

	public WantHolder(View view) {
		super(view);
	}

}
