package cn.cydador.cydador.activity.base;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

/**
 * Callback for a first load or refresh request; it closes the refresh header before handing the
 * response to the subclass.
 */
final class ListRefreshCallback implements HttpListener
{
    final BaseListActivity2 activity;
    
    ListRefreshCallback(BaseListActivity2 activity)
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
