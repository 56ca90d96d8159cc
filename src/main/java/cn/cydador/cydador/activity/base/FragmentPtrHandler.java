package cn.cydador.cydador.activity.base;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler for BaseListFragment: refresh restarts at page 1 and blocks scroll
 * loading while the request is in flight.
 */
final class FragmentPtrHandler implements PtrHandler
{
    final BaseListFragment fragment;
    
    FragmentPtrHandler(BaseListFragment fragment)
    {
        this.fragment = fragment;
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
        fragment.loadingMore = true;
        fragment.page = 1;
        fragment.loadData();
    }
}
