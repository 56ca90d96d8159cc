package cn.cydador.cydador.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * Holder for a grid cell: its image.
 */
final class ImageViewHolder extends RecyclerView.ViewHolder {

	/**
	 * imageView starts null; the constructor only passes the item view on.
	 */
	ImageView imageView;

	ImageViewHolder(View itemView) {
		super(itemView);
	}

}
