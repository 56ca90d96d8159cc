package com.cybevel.lib.adapter;

import android.support.v7.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Passes a null item view to the RecyclerView.ViewHolder constructor.
	 */
	protected ItemViewHolder()
	{
		super(null);
	}
}
