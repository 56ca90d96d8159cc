/*
 * Click listener that forwards a position, fixed when the page view was created, to the
 * ImageListAdapter's OnItemClickCallback.
 */
package cn.cydador.cydador.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {

	final ImageListAdapter adapter;
	final int position;

	ImageClickListener(ImageListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.listener.onItemClick(position);
	}

}
