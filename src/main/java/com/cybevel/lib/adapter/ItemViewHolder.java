/*
 * Concrete holder that lets adapters create the abstract RecyclerView.ViewHolder directly.
 */
package com.cybevel.lib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemViewHolder extends RecyclerView.ViewHolder
{
	public ItemViewHolder(View itemView)
	{
		super(itemView);
	}
}
