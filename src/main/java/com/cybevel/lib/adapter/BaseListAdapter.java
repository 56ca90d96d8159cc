/*
 * Base for ListView adapters that keeps rows in a public list and builds row views through
 * holders. getView makes a holder only when no recycled view is offered, keeps it in the view's
 * tag, and binds the row's item on every call. Subclasses supply creation and binding; refresh and
 * append change the list and then ask the view to redraw.
 */
package com.cybevel.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cybevel.lib.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据列表，列表项视图通过holder创建和绑定
 */
public abstract class BaseListAdapter<T, H extends SimpleViewHolder> extends BaseAdapter
{
	public final String TAG = getClass().getSimpleName();

	public Context context;
	/**
	 * Backs getCount and getItem; changes made directly to this list show only after
	 * notifyDataSetChanged is called.
	 */
	public List<T> list = new ArrayList<T>();
	protected LayoutInflater inflater;
	protected ImageLoadUtil imageLoadUtil;

	public BaseListAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoadUtil = ImageLoadUtil.getInstance();
	}

	/** 创建列表项的holder，holder.itemView为列表项视图 */
	protected abstract H onCreateViewHolder(int position, ViewGroup parent, int viewType);

	/** 把数据绑定到holder */
	protected abstract void onBindViewHolder(int position, T item, H holder);

	/** 用新数据替换列表 */
	public void refresh(List<T> data)
	{
		list.clear();
		if (data != null)
			list.addAll(data);
		notifyDataSetChanged();
	}

	/** 在列表末尾追加数据 */
	public void append(List<T> data)
	{
		// A null or empty batch leaves the list alone and skips the redraw, whereas refresh always
		// clears first.
		if (data != null && !data.isEmpty())
		{
			list.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public T getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the row id.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		H holder;
		if (convertView == null)
		{
			holder = onCreateViewHolder(position, parent, getItemViewType(position));
			convertView = holder.itemView;
			// The tag carries the holder, so when this view comes back as convertView it is
			// rebound without making a new holder.
			convertView.setTag(holder);
		}
		else
			holder = (H) convertView.getTag();
		onBindViewHolder(position, getItem(position), holder);
		return convertView;
	}
}
