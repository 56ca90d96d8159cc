/*
 * Plain holder around one item view; passing a null view throws IllegalArgumentException.
 */
package com.cybevel.lib.adapter;

import android.view.View;

public class SimpleViewHolder
{
	final View itemView;

	public SimpleViewHolder(View itemView)
	{
		if (itemView == null)
		{
			throw new IllegalArgumentException("itemView may not be null");
		}

		this.itemView = itemView;
	}
}
