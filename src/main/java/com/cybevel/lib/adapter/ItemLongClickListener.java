/*
 * Long-click handler bound to one view holder that forwards to the adapter's optional long-click
 * listener, passing the current position and its item id.
 */
package com.cybevel.lib.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener
{
	final BaseRecyclerAdapter adapter;
	final ItemViewHolder holder;

	ItemLongClickListener(BaseRecyclerAdapter adapter, ItemViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		if (this.adapter.mLongListener != null)
			return this.adapter.mLongListener.onItemLongClick(view, this.holder.getPosition(), this.adapter.getItemId(this.holder.getPosition()));
		// With no listener set, the long click is reported as not consumed.
		return false;
	}
}
