package cn.cydador.cydador.activity.base;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler for BaseListActivity2: refresh restarts at page 1 and blocks scroll
 * loading while the request is in flight.
 */
final class FragmentPtrHandler implements PtrHandler
{
    final BaseListActivity2 activity;
    
    FragmentPtrHandler(BaseListActivity2 activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
    
    @Override
    public final void onRefreshBegin(PtrFrameLayout frame)
    {
        // Set before loadData so that scrolling cannot start a load-more request at the same time.
        activity.loadingMore = true;
        activity.page = 1;
        activity.loadData();
    }
}
