/*
 * View holder for a SystemMessageGoAdapter row: avatar, shop image, content and time texts, and a
 * remarks text that the adapter hides.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

final class SystemMessageGoHolder extends SimpleViewHolder {
	ImageView avatar;
	ImageView shopImage;
	TextView contentText;
	TextView timeText;
	TextView remarksText;

	public SystemMessageGoHolder(View view) {
		super(view);
	}

}
