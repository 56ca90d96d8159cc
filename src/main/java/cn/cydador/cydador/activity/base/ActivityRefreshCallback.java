/*
 * Passes the result of a BaseListActivity refresh request back to it. On success and on failure
 * alike, the pull-to-refresh header is closed first, and then the response goes to the activity's
 * matching hook.
 */
package cn.cydador.cydador.activity.base;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class ActivityRefreshCallback implements HttpListener
{
    final BaseListActivity activity;
    
    ActivityRefreshCallback(BaseListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(String response)
    {
        activity.ptrLayout.refreshComplete();
        activity.onRefreshSuccess(response);
    }
    
    @Override
    public final void onFailure(String response)
    {
        activity.ptrLayout.refreshComplete();
        activity.onRefreshFailure(response);
    }
}
