package cn.cydador.cydador.widget;

import android.view.View;
import android.widget.AbsListView;

public interface PullToRefreshScrollListener extends AbsListView.OnScrollListener {
    /**
     * PullToRefreshListView 被触摸时会触发 <br>
     * this method is called by {@link PullToRefreshListView}
     */
    void onScrolling(View pullToRefreshListView);
}
