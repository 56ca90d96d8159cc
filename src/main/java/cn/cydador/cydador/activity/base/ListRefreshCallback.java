/*
 * Passes the result of a BaseListFragment first load or refresh back to it. On success and on
 * failure, the pull-to-refresh header is closed first, then the matching hook gets the response.
 */
package cn.cydador.cydador.activity.base;

import cn.cydador.cydador.bean.HttpEntity.HttpListener;

final class ListRefreshCallback implements HttpListener
{
    final BaseListFragment fragment;
    
    ListRefreshCallback(BaseListFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onSuccess(String response)
    {
        fragment.ptrLayout.refreshComplete();
        fragment.onRefreshSuccess(response);
    }
    
    @Override
    public final void onFailure(String response)
    {
        fragment.ptrLayout.refreshComplete();
        fragment.onRefreshFailure(response);
    }
}
