/*
 * Wraps another RecyclerView adapter so that fixed header views come before its items and fixed
 * footer views after them. Each wrapped position is split into three ranges by the header count
 * and the inner item count, and that split is used to choose the view type, the item id and
 * whether to bind. Header and footer view types encode the view's index in its list, so
 * onCreateViewHolder can find the view again from the type alone. The inner adapter's own view
 * types must stay above TYPE_HEADER, or they are taken for header types.
 */
package com.cybevel.lib.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 给RecyclerView的Adapter加上头部和尾部视图
 */
public class RecyclerWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	// 头部视图的类型为 TYPE_HEADER - 下标，尾部为 TYPE_FOOTER - 下标
	private static final int TYPE_HEADER = -1000;
	private static final int TYPE_FOOTER = -2000;

	/**
	 * May be null; the adapter then shows only the header and footer views.
	 */
	private RecyclerView.Adapter mAdapter;
	private ArrayList<View> mHeaderViews;
	private ArrayList<View> mFootViews;

	public RecyclerWrapAdapter(ArrayList<View> headerViews, ArrayList<View> footViews, RecyclerView.Adapter adapter) {
		mAdapter = adapter;
		mHeaderViews = headerViews != null ? headerViews : new ArrayList<View>();
		mFootViews = footViews != null ? footViews : new ArrayList<View>();
		if (adapter != null) {
			// Any change in the inner adapter reaches the RecyclerView only through this observer.
			adapter.registerAdapterDataObserver(new WrappedDataObserver());
		}
	}

	public int getHeadersCount() {
		return mHeaderViews.size();
	}

	public int getFootersCount() {
		return mFootViews.size();
	}

	/**
	 * Null-safe item count of the wrapped adapter.
	 */
	private int getInnerCount() {
		return mAdapter != null ? mAdapter.getItemCount() : 0;
	}

	@Override
	public int getItemCount() {
		return getHeadersCount() + getInnerCount() + getFootersCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Example with 2 headers, 3 items and 1 footer: position 1 gives type -1001, position 3
		// gives the inner type of item 1, and position 5 gives -2000 (footer 0).
		if (position < getHeadersCount()) {
			return TYPE_HEADER - position;
		}
		int inner = position - getHeadersCount();
		if (inner < getInnerCount()) {
			return mAdapter.getItemViewType(inner);
		}
		return TYPE_FOOTER - (inner - getInnerCount());
	}

	@Override
	public long getItemId(int position) {
		int inner = position - getHeadersCount();
		if (inner >= 0 && inner < getInnerCount()) {
			return mAdapter.getItemId(inner);
		}
		// Header and footer rows have no stable id.
		return RecyclerView.NO_ID;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Types from -1999 to -1000 are header types, and -2000 and below are footer types; a type
		// of -1001 maps back to header index 1.
		if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
			return new FixedViewHolder(mHeaderViews.get(TYPE_HEADER - viewType));
		} else if (viewType <= TYPE_FOOTER) {
			return new FixedViewHolder(mFootViews.get(TYPE_FOOTER - viewType));
		}
		return mAdapter.onCreateViewHolder(parent, viewType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int inner = position - getHeadersCount();
		// Header and footer views are shown as they are and never bound.
		if (inner >= 0 && inner < getInnerCount()) {
			mAdapter.onBindViewHolder(holder, inner);
		}
	}

	static final class FixedViewHolder extends RecyclerView.ViewHolder {
		FixedViewHolder(View itemView) {
			super(itemView);
		}
	}

	/** 被包装的Adapter数据变化时刷新整个列表 */
	final class WrappedDataObserver extends RecyclerView.AdapterDataObserver {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			notifyDataSetChanged();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			notifyDataSetChanged();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			notifyDataSetChanged();
		}
	}
}
