/*
 * Pull-to-refresh handler for BaseListActivity. A refresh marks the activity as loading, resets
 * pageIndex to 1 and calls loadData.
 */
package cn.cydador.cydador.activity.base;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class ListPtrHandler implements PtrHandler
{
    final BaseListActivity activity;
    
    ListPtrHandler(BaseListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        // PtrDefaultHandler allows the pull only when the content view cannot scroll further up,
        // that is, when it is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
    
    @Override
    public final void onRefreshBegin(PtrFrameLayout frame)
    {
        activity.loading = true;
        activity.pageIndex = 1;
        activity.loadData();
    }
}
