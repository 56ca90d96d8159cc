/*
 * Pager adapter that builds each page view once through createView and caches it by position in a
 * SparseArray. When the pager returns to a position, the cached view is added again instead of
 * being rebuilt, and destroyItem only removes that cached view from the container.
 */
package com.cybevel.lib.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter
{
	protected final String tag;

	private SparseArray<View> views;
	protected List<T> items;

	public BasePagerAdapter(List<T> data)
	{
		tag = getClass().getSimpleName();

		items = data;
		// data must be non-null here; its size is only a capacity hint, and views for later
		// positions are still cached.
		views = new SparseArray<View>(data.size());
	}

	/** 创建视图 */
	public abstract View createView(int position);

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView(views.get(position));
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	public final T getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = views.get(position);
		if (view == null)
		{
			view = createView(position);
			views.put(position, view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
