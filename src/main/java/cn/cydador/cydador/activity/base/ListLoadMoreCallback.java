/*
 * Passes the result of a BaseListActivity load-more request back to it. Both outcomes clear the
 * loading flag before the response reaches the activity's hook.
 */
package cn.cydador.cydador.activity.base;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class ListLoadMoreCallback implements HttpListener
{
    final BaseListActivity activity;
    
    ListLoadMoreCallback(BaseListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(String response)
    {
        activity.loading = false;
        activity.onLoadMoreSuccess(response);
    }
    
    @Override
    public final void onFailure(String response)
    {
        this.activity.loading = false;
        // On failure the activity is bound again as scroll listener, so reaching the bottom can
        // retry.
        activity.listView.setOnScrollListener(activity);
        activity.onLoadMoreFailure(response);
    }
}
