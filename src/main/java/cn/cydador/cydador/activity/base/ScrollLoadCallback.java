package cn.cydador.cydador.activity.base;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

/**
 * Callback for a scroll-to-bottom request; it clears loadingMore before the subclass handles the
 * reply.
 */
final class ScrollLoadCallback implements HttpListener
{
    final BaseListActivity2 activity;
    
    ScrollLoadCallback(BaseListActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response)
    {
        activity.loadingMore = false;
        activity.onLoadMoreSuccess(response);
    }
    
    @Override
    public final void onFailure(String response)
    {
        this.activity.loadingMore = false;
        // After a failure the scroll listener is bound again, so reaching the bottom can retry.
        activity.listView.setOnScrollListener(activity);
        activity.onLoadMoreFailure(response);
    }
    
}
