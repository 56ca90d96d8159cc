package cn.cydador.cydador.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cybevel.lib.adapter.SimpleViewHolder;

/**
 * Holder for a gender choice row: its image.
 */
final class GenderHolder extends SimpleViewHolder {

	ImageView imageView;

	/**
	 * imageView starts null; this constructor does not assign it.
	 */
	public GenderHolder(View view) {
		super(view);
	}

}
