/*
 * Keeps header and footer view lists and puts a RecyclerWrapAdapter around the user adapter
 * whenever either list holds views. The add methods keep only the newest view in each list. Header
 * and footer counts are read from the wrap adapter and are 0 while a plain adapter is in use.
 * mAdapter always holds whichever adapter this class last built or received.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * RecyclerView that wraps its adapter in RecyclerWrapAdapter when header or footer views exist at
 * the time setAdapter runs, or when one is added to a plain adapter later.
 */
public class WrapRecyclerView extends RecyclerView {

	/**
	 * Either the caller's adapter or the wrapper built around it.
	 */
	private Adapter mAdapter;

	/**
	 * These list objects are passed as they are to each RecyclerWrapAdapter created here.
	 */
	private ArrayList<View> mHeaderViews = new ArrayList<>();
	private ArrayList<View> mFootViews = new ArrayList<>();

	public WrapRecyclerView(Context context) {
		super(context);
	}

	public WrapRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addFooterView(View v) {
		// Clearing first keeps at most one footer; a second call replaces the first view.
		mFootViews.clear();
		mFootViews.add(v);
		if (mAdapter != null) {
			// An adapter that is already wrapped is left in place, and only the list is changed.
			if (!(mAdapter instanceof RecyclerWrapAdapter)) {
				mAdapter = new RecyclerWrapAdapter(mHeaderViews, mFootViews, mAdapter);
				super.setAdapter(mAdapter);
			}
		}
	}

	public void addHeaderView(View v) {
		// Same rule as footers: at most one header is kept.
		mHeaderViews.clear();
		mHeaderViews.add(v);
		if (mAdapter != null) {
			if (!(mAdapter instanceof RecyclerWrapAdapter)) {
				mAdapter = new RecyclerWrapAdapter(mHeaderViews, mFootViews, mAdapter);
				super.setAdapter(mAdapter);
			}
		}
	}

	public int getFooterCount() {
		// Returns 0 whenever no wrapper is in use.
		if (mAdapter != null && mAdapter instanceof RecyclerWrapAdapter) {
			return ((RecyclerWrapAdapter) mAdapter).getFootersCount();
		}
		return 0;
	}

	public int getHeaderCount() {
		if (mAdapter != null && mAdapter instanceof RecyclerWrapAdapter) {
			return ((RecyclerWrapAdapter) mAdapter).getHeadersCount();
		}
		return 0;
	}

	public void removeFooterView(View v) {
		// List.remove drops the first equal element; a view that is not in the list leaves it
		// unchanged.
		mFootViews.remove(v);
		if (mAdapter != null) {
			if (!(mAdapter instanceof RecyclerWrapAdapter)) {
				mAdapter = new RecyclerWrapAdapter(mHeaderViews, null, mAdapter);
			}
		}
	}

	public void removeHeaderView(View v) {
		mHeaderViews.remove(v);
		if (mAdapter != null) {
			if (!(mAdapter instanceof RecyclerWrapAdapter)) {
				mAdapter = new RecyclerWrapAdapter(null, mFootViews, mAdapter);
			}
		}
	}

	/**
	 * Headers and footers added before this call are wrapped here; with both lists empty the
	 * adapter is used directly.
	 */
	@Override
	public void setAdapter(Adapter adapter) {
		// With both lists empty, the caller's adapter is stored and used unwrapped.
		if (mHeaderViews.isEmpty() && mFootViews.isEmpty()) {
			mAdapter = adapter;
			super.setAdapter(adapter);
		} else {
			mAdapter = new RecyclerWrapAdapter(mHeaderViews, mFootViews, adapter);
			super.setAdapter(mAdapter);
		}
	}

}
