package cn.cydador.cydador.adapter;

import android.view.View;

/**
 * Passes the cell position to the adapter's listener.
 */
final class ImageClickListener2 implements View.OnClickListener {

	final ImageAdapter adapter;
	final int position;

	ImageClickListener2(ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onImageItemClick(position);
	}

}
