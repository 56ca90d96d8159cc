/*
 * Click handler bound to one view holder that forwards clicks to the adapter's optional item
 * listener, passing the holder's current position and that position's item id.
 */
package com.cybevel.lib.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener
{
	final BaseRecyclerAdapter adapter;
	final ItemViewHolder holder;

	ItemClickListener(BaseRecyclerAdapter adapter, ItemViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view)
	{
		if (this.adapter.mListener != null)
			this.adapter.mListener.onItemClick(view, this.holder.getPosition(), this.adapter.getItemId(this.holder.getPosition()));
	}
}
