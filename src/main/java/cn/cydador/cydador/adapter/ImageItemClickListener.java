/*
 * Gives each grid cell its own listener fixed to that cell's position. A click forwards the
 * position to the ImageAdapter's listener, which must be set before any click or this throws.
 */
package cn.cydador.cydador.adapter;

import android.view.View;

/**
 * Passes the cell position to the adapter's listener.
 */
final class ImageItemClickListener implements View.OnClickListener {

	final ImageAdapter adapter;
	final int position;

	ImageItemClickListener(ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onImageItemClick(position);
	}

}
