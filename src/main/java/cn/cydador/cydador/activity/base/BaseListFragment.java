/*
 * Runs a paged ListView inside a pull-to-refresh frame. The first load and every pull-down refresh
 * go through loadData with ListRefreshCallback, while stopping on the last row sends the next-page
 * request with ScrollLoadCallback. Both requests take their parameters and endpoint from the
 * subclass, and their results return through the four abstract hooks. After a page is handled,
 * updateFooterState uses the returned row count to advance page, show either the loading footer or
 * the end footer, and bind or unbind the scroll listener. The shared flags loadingMore and
 * endReached keep a scroll request from starting while one is in flight or after the end.
 */
package cn.cydador.cydador.activity.base;

import android.graphics.Rect;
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

public abstract class BaseListFragment extends PageTrackingFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
	/**
	 * 列表的优化滚动组件
	 */
	public ListView listView;
    protected int pageSize = 10;
    /**
     * 标识是否处于正在载入过程的加载更多，如果是将不再响应 onScrollStateChanged事件<br>
     * 默认为false，每次请求开始置为true，接受完响应后置为false
     */
    protected boolean loadingMore;
	/**
	 *   服务端返回数据列表没有更多的标识，如果此值为true将停止加载更多<br>
	 *   每次接受到服务器返回的结果后重新赋值<br>
	 *   默认为false，滑到底的时候请求下一页，如果返回0项，将视作到达末尾
	 */
	protected boolean endReached;
    /** 结尾栏，加载中...*/
	private View loadingFooter; 
    /** 加载完毕，没有更多内容...时的布局*/
    private View endFooter;
    /**
     * 当前页
     */
    public int page = 1;
    /**
     * 刷新头布局
     */
    protected PtrFrameLayout ptrLayout;
    /**
     * Built with the field, so refreshData can call it directly. setupListView also registers it
     * with the pull-to-refresh frame.
     */
    private PtrHandler ptrHandler = new FragmentPtrHandler(this);
    /**
     * 服务器返回的内容总数，如果此数值不为-1，当到达最后一页后会关闭滑动到底加载更多事件绑定
     */
    public int totalCount = -1;
    /**
     * 请求网络资源，这里是首次进入该页面所需要请求的数据
     */
    protected void loadData()
    {
    	
    	// The first load and pull-down refresh send this same request. Its listener closes the
    	// refresh header and then calls onRefreshSuccess or onRefreshFailure.
    	HttpEntity entity = new HttpEntity();
    	entity.who = this;
    	entity.params = getParams();
    	entity.httpListener = new ListRefreshCallback(this);
    	ListRequests.requestList(getActivity(), entity, getApiPath());
    }
    /**
     * 首次进入页面以及下拉刷新会调用此方法，自定义处理数据
     * @param response 服务器返回实体内容
     */
    protected abstract void onRefreshSuccess(String response);
    /**
     * 首次加载失败会调用此方法，自定义处理错误代码信息
     * @param response 服务器返回的错误信息
     */
    protected abstract void onRefreshFailure(String response);
    /**
     * 滚动到底加载更多成功会调用此方法，自定义处理数据
     * @param response 服务器返回实体内容
     */
    protected abstract void onLoadMoreSuccess(String response);
    /**
     * 加载更多失败会调用此方法，自定义处理错误代码信息
     * @param response 服务器返回的错误信息
     */
    protected abstract void onLoadMoreFailure(String response);
	/**
	 * 请求参数，子类请保证初始化值
	 * @return 参数
	 */
	protected abstract Map<String, String> getParams();
	/**
	 * 请求网络接口，子类请自行实现
	 * @return 接口地址
	 */
	protected abstract String getApiPath();
	/**
	 * 根据本次返回的条数更新分页状态和底部栏
	 */
	public final void updateFooterState(int size)
	{
		// Example: with page 1, totalCount 2 and a result size of 10, this holds once the list
		// count exceeds 2. With totalCount -1 any rows on page 1 let the next page load.
		boolean firstPageLoaded = page == 1 && (totalCount == -1 || listView.getCount() > totalCount) && size > 0;
		// Past page 1, any non-empty result counts as more data, and totalCount is not consulted.
		boolean hasResult = page > 1 && size > 0;
		if (!firstPageLoaded && !hasResult) 
		{
            // End state: endReached stops onScrollStateChanged from sending requests, and the
            // loading footer is taken out.
            this.endReached = true;
            listView.removeFooterView(loadingFooter);
            // Adapter count minus header rows, read after the loading footer was removed.
            int itemCount = listView.getAdapter().getCount() - listView.getHeaderViewsCount();
            // Example: totalCount -1 with 5 rows shows the end footer, while 0 rows shows none, so
            // an empty list gets no end footer. With totalCount 2, 3 rows show it.
            if((totalCount != -1 && itemCount > totalCount) || (totalCount == -1 && itemCount > 0))
            {
            	listView.addFooterView(endFooter);
            }
            //页尾好了，移除事件绑定
            listView.setOnScrollListener(null);
		}
        else
        {
        	// page only moves forward when rows arrived: after page 1 returns rows it becomes 2.
        	this.page += 1;
        	this.endReached = false;
        	//为避免其他意外情况的出现，这里重新绑定一下
        	// A refresh after the end takes the end footer away first.
        	listView.removeFooterView(endFooter);
        	// With no footer left, the end branch ran before and also cleared the scroll listener,
        	// so both are restored here. Checking the count keeps a second loading footer from
        	// being added.
        	if(listView.getFooterViewsCount() == 0)
        	{
        		listView.addFooterView(this.loadingFooter);
        		listView.setOnScrollListener(this);
        	}
      
        }
        //因为在onScrollStateChanged中设置为true，所以数据处理完成需要置为false，否则下面的响应永远不会被处理
        this.loadingMore = false;
	}
	/**
	 * 设置列表的头布局，可下拉出进度条，默认不会显示出来
	 * @param adapter 列表适配器
	 */
	public final void setupListView(ListAdapter adapter)
	{
		// Only a list whose direct parent is a PtrFrameLayout is configured. Otherwise this method
		// changes nothing, the adapter included.
		View parent = (View) listView.getParent();
		if(parent instanceof PtrFrameLayout)
		{
			// Kept for the refresh callbacks, which call refreshComplete on it.
			ptrLayout = (PtrFrameLayout) parent;
			CustomPtrHeader header = new CustomPtrHeader(getActivity());
			ptrLayout.setHeaderView(header);
			// The header is registered both as the view and as a UI handler, so it follows the
			// pull progress.
			ptrLayout.addPtrUIHandler(header);
			ptrLayout.disableWhenHorizontalMove(true);
			ptrLayout.setResistance(1.7f);
			ptrLayout.setRatioOfHeaderHeightToRefresh(1.2f);
			ptrLayout.setDurationToClose(300);
			ptrLayout.setDurationToCloseHeader(500);
			ptrLayout.setKeepHeaderWhenRefresh(true);
			// Pull 1.2 times the header height to trigger. With pull-to-refresh off, the refresh
			// fires on release, not while still pulling.
			ptrLayout.setPullToRefresh(false);
			ptrLayout.setPtrHandler(ptrHandler);
			
			//底部结尾栏
	    	if(loadingFooter == null)
	    	{
	    		loadingFooter = getActivity().getLayoutInflater().inflate(R.layout.list_item_loadmore, null);
	    	}
	    	if(endFooter == null)
	    	{
	    		endFooter = getActivity().getLayoutInflater().inflate(R.layout.list_item_endmore, null);
	    	}
	    	// Added before setAdapter below, which older ListView versions require for footer
	    	// views.
	    	listView.addFooterView(loadingFooter);
	    	listView.setFooterDividersEnabled(false);
	    	//绑定滚动到底事件
			listView.setOnScrollListener(this);
			//绑定列表项点击事件
			listView.setOnItemClickListener(this);
			//重新设置适配器
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * 将page置为1并直接触发刷新回调，重新请求第一页
	 */
	protected void refreshData()
	{
		// onRefreshBegin sets page to 1 again, sets loadingMore to true and calls loadData,
		// without any pull gesture.
		page = 1;
		ptrHandler.onRefreshBegin(ptrLayout);
	}

	public void onScroll(AbsListView view, int first, int visible, int total)
	{
	}
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
	    switch (scrollState)
	    {
	    	// 当不滚动时,对ScrollState_IDLE进行判断，
	    	case SCROLL_STATE_IDLE:
	    		
	    		// 判断滚动到底部
	    		int lastVisibleItem = view.getLastVisiblePosition();
	      		// getCount includes footer rows, so with the loading footer attached the last
	      		// position is that footer.
	      		if(lastVisibleItem == (view.getCount() - 1))
	    		{
	      			Rect childRect = new Rect();
	      			// The child index is relative to the first visible row. The request goes out
	      			// only if that last row actually has an area on screen.
	      			if( view.getChildAt(lastVisibleItem - view.getFirstVisiblePosition()).getGlobalVisibleRect(childRect))
	      			{
	    				//此处判断是否正在加载更多或已到末尾，如果是则不再发起请求
	    				if(!this.loadingMore && !this.endReached)
	    				{
	    					// Set before the request is sent, so further idle events during the
	    					// request send no duplicate. The flag is cleared in updateFooterState
	    					// or by the callback.
	    					loadingMore = true;
	    					//请求下一页数据
	    					HttpEntity entity = new HttpEntity();
	    					entity.who = this;
	    					entity.params = getParams();
	    					entity.httpListener = new ScrollLoadCallback(this);
	    					ListRequests.requestList(getActivity(), entity, getApiPath());
	    					
	    				}
	    			}
	    			
	    		}
	    		break;
	    	default:
	    		break;
    	}
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
	}

}
