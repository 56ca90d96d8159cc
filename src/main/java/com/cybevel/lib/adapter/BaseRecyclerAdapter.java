/*
 * Base for RecyclerView adapters that keeps rows in a public list. onCreateViewHolder wraps the
 * subclass's item view in an ItemViewHolder and attaches click and long-click listeners built from
 * this adapter and the holder; onBindViewHolder hands the view, position and item to
 * onBindItemView. Listeners given to the setters are stored in package-private fields.
 */
package com.cybevel.lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类：持有数据列表，为每个列表项提供点击和长按事件
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ItemViewHolder>
{
	public Context context;
	public List<T> list = new ArrayList<T>();
	protected LayoutInflater inflater;

	/**
	 * Both stay null until the matching setter is called.
	 */
	OnItemClickListener mListener;
	OnItemLongClickListener mLongListener;

	public BaseRecyclerAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/** 创建列表项视图 */
	protected abstract View onCreateItemView(ViewGroup parent, int viewType);

	/** 把数据绑定到列表项视图 */
	protected abstract void onBindItemView(View itemView, int position, T item);

	public void setOnItemClickListener(OnItemClickListener listener)
	{
		mListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener)
	{
		mLongListener = listener;
	}

	/** 用新数据替换列表 */
	public void refresh(List<T> data)
	{
		list.clear();
		if (data != null)
			list.addAll(data);
		notifyDataSetChanged();
	}

	public T getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public int getItemCount()
	{
		return list.size();
	}

	@Override
	public long getItemId(int position)
	{
		// Each row's id is its position.
		return position;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		ItemViewHolder holder = new ItemViewHolder(onCreateItemView(parent, viewType));
		// Listeners are attached once, when the holder is made, not on each bind, so a recycled
		// holder keeps them.
		holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
		holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
		return holder;
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position)
	{
		onBindItemView(holder.itemView, position, getItem(position));
	}
}
