package com.cybevel.lib.adapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener
{
	final BaseRecyclerAdapter adapter;
	final ItemViewHolder holder;

	ItemLongClickListener(BaseRecyclerAdapter paramAdapter, ItemViewHolder paramItemViewHolder)
	{
		this.adapter = paramAdapter;
		this.holder = paramItemViewHolder;
	}

	@Override
	public final boolean onLongClick(View paramView)
	{
		boolean bool;
		// Without a listener the long click returns false, so it is left unconsumed and normal
		// handling continues.
		if (this.adapter.mLongListener != null)
			bool = this.adapter.mLongListener.onItemLongClick(paramView, this.holder.getPosition(), this.adapter.getItemId(this.holder.getPosition()));
		else
			bool = false;
		return bool;
	}
}
