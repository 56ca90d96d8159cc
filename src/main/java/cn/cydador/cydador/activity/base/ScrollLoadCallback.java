/*
 * Handles the result of the fragment's scroll-triggered next-page request. Both outcomes clear
 * loadingMore so a later scroll may request again, then call the load-more hook.
 */
package cn.cydador.cydador.activity.base;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class ScrollLoadCallback implements HttpListener
{
    final BaseListFragment fragment;
    
    ScrollLoadCallback(BaseListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response)
    {
        fragment.loadingMore = false;
        fragment.onLoadMoreSuccess(response);
    }
    
    @Override
    public final void onFailure(String response)
    {
        this.fragment.loadingMore = false;
        // Failure binds the fragment again as scroll listener, so stopping at the bottom once more
        // retries the page.
        fragment.listView.setOnScrollListener(fragment);
        fragment.onLoadMoreFailure(response);
    }
    
}
