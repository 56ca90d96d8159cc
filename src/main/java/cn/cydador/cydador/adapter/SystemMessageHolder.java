/*
 * View holder for a SystemMessageAdapter row: avatar, picture, content and time texts, and a
 * remarks text that the adapter hides.
 */
package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.lib.adapter.SimpleViewHolder;

final class SystemMessageHolder extends SimpleViewHolder {

	ImageView avatar;
	ImageView picture;
	TextView contentText;
	TextView timeText;
	TextView remarksText;

	public SystemMessageHolder(View view) {
		super(view);
	}

}
