/*
 * Abstract list screen with pull-to-refresh and paged load-more. setupListView wires the pull
 * header, footers and listeners when the list sits in a PtrFrameLayout, and subclasses supply the
 * URL, the parameters and four success and failure handlers. A refresh resets pageIndex to 1, and
 * load-more fires when scrolling stops with the last row in view. updateFooter takes the size of
 * the page just received and either advances pageIndex or marks the end. It also swaps the
 * load-more and no-more footers and clears the loading flag that stops load-more requests from
 * overlapping.
 */
package cn.cydador.cydador.activity.base;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.cydador.cydador.R;
import cn.cydador.cydador.api.ListRequests;
import cn.cydador.cydador.bean.HttpEntity;
import cn.cydador.cydador.widget.CustomPtrHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Map;

public abstract class BaseListActivity extends BaseActivity implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	public ListView listView;
	public View loadMoreView;
	protected boolean loading;
	protected boolean noMoreData;

	public int pageIndex = 1;
	protected int pageSize = 10;
	public View noMoreView;
	public int maxCount = -1;
	protected PtrFrameLayout ptrLayout;
	private PtrHandler ptrHandler = new ListPtrHandler(
			this);

	/**
	 * Example with maxCount -1: page 1 returns 10 rows, so firstPageLoaded holds and pageIndex
	 * becomes 2. Page 2 then returns 0, so both flags are false: the load-more footer goes, the
	 * no-more footer is added because rows exist, and scroll paging stops.
	 */
	public final void updateFooter(int size) {
		// Rows and headers, footers left out, so a refresh after the end counts as the first load
		// did with its load-more footer; -1 sets no such bar.
		boolean firstPageLoaded = pageIndex == 1 && (maxCount == -1
				|| listView.getCount() - listView.getFooterViewsCount() >= maxCount) && size > 0;
		boolean hasResult = pageIndex > 1 && size > 0;
		if (!firstPageLoaded && !hasResult) {
			noMoreData = true;
			listView.removeFooterView(loadMoreView);
			int itemCount = listView.getAdapter().getCount()
					- listView.getHeaderViewsCount();
			// With a cap, the no-more footer shows only past maxCount rows; without one, it shows
			// whenever any row exists.
			if (maxCount != -1 && itemCount > maxCount || maxCount == -1 && itemCount > 0) {
				listView.addFooterView(noMoreView);
			}
			// Removing the listener ends load-more until the other branch adds it back after a
			// refresh.
			listView.setOnScrollListener(null);
		} else {
			pageIndex++;
			noMoreData = false;
			// A refresh after the end takes the no-more footer away; footer and listener are re-added
			// unless the load-more footer is still present.
			listView.removeFooterView(noMoreView);
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(loadMoreView);
				listView.setOnScrollListener(this);
			}
		}
		// Cleared on every outcome, so the next idle scroll can send a new request.
		loading = false;
	}

	public final void setupListView(ListAdapter adapter) {
		// Nothing is configured, not even the adapter, unless the list's direct parent is a
		// PtrFrameLayout.
		View parent = (View) listView.getParent();
		if (parent instanceof PtrFrameLayout) {
			ptrLayout = (PtrFrameLayout) parent;
			CustomPtrHeader header = new CustomPtrHeader(this);
			ptrLayout.setHeaderView(header);
			ptrLayout.addPtrUIHandler(header);
			ptrLayout.disableWhenHorizontalMove(true);
			ptrLayout.setResistance(1.7F);
			ptrLayout.setRatioOfHeaderHeightToRefresh(1.2F);
			ptrLayout.setDurationToClose(300);
			ptrLayout.setDurationToCloseHeader(500);
			ptrLayout.setKeepHeaderWhenRefresh(true);
			ptrLayout.setPullToRefresh(false);
			ptrLayout.setPtrHandler(ptrHandler);
			if (loadMoreView == null) {
				loadMoreView = getLayoutInflater().inflate(
						R.layout.layout_loadmore, null);
			}
			if (noMoreView == null) {
				noMoreView = getLayoutInflater().inflate(
						R.layout.layout_nomore, null);
			}
			// The footer is added before setAdapter, which older platform versions require for
			// footers to appear.
			listView.addFooterView(loadMoreView);
			listView.setFooterDividersEnabled(false);
			listView.setOnScrollListener(this);
			listView.setOnItemClickListener(this);
			listView.setAdapter(adapter);
		}
	}

	protected abstract void onRefreshSuccess(String response);

	protected abstract void onRefreshFailure(String response);

	protected abstract void onLoadMoreSuccess(String response);

	protected void loadData() {
		HttpEntity entity = new HttpEntity();
		entity.who = this;
		entity.params = getRequestParams();
		entity.httpListener = new ActivityRefreshCallback(
				this);
		ListRequests.requestList(this,
				entity, getRequestUrl());
	}

	protected abstract void onLoadMoreFailure(String response);

	protected abstract String getRequestUrl();

	protected abstract Map<String, String> getRequestParams();

	protected void refresh() {
		pageIndex = 1;
		// ptrLayout is null unless setupListView found a PtrFrameLayout parent.
		ptrHandler.onRefreshBegin(ptrLayout);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		Log.i(tag, "onScrollStateChanged");
		switch (scrollState) {
		// Loading is checked only once scrolling stops.
		case SCROLL_STATE_IDLE:
			int lastVisibleItem = absListView.getLastVisiblePosition();
			// When present, the load-more footer is the last row, so this tests whether that
			// footer has scrolled into place.
			if (lastVisibleItem == absListView.getCount() - 1) {
				Rect rect = new Rect();
				View view = absListView.getChildAt(lastVisibleItem
						- absListView.getFirstVisiblePosition());
				// The loading flag is set before sending, so further idle events are ignored until
				// updateFooter clears it.
				if (view.getGlobalVisibleRect(rect) && !loading && !noMoreData) {
					loading = true;
					HttpEntity entity = new HttpEntity();
					entity.who = this;
					entity.params = getRequestParams();
					entity.httpListener = new ListLoadMoreCallback(
							this);
					ListRequests.requestList(this,
							entity, getRequestUrl());
				}
			}
			break;
		default:
			break;
		}

	}

}
