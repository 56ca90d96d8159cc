/*
 * Adapter for SwipeMenuListView that hands menu building and item clicks to the list view's
 * creator and click listener, each only when it is set.
 */
package com.cybevel.lib.widget;

import android.content.Context;
import android.widget.ListAdapter;

final class SwipeMenuListViewAdapter extends SwipeMenuAdapter {
    final SwipeMenuListView listView;

    SwipeMenuListViewAdapter(SwipeMenuListView swipeMenuListView, Context context, ListAdapter adapter) {
        super(context, adapter);
        listView = swipeMenuListView;
    }

    @Override
    public final void createMenu(SwipeMenu menu) {
        if (listView.creator != null)
            listView.creator.create(menu);
    }

    @Override
    public final void menuItemClick(int position, int index) {
        if (listView.onMenuItemClickListener != null)
            listView.onMenuItemClickListener.menuItemClick(position, index);
        // The touched row's menu is closed after every item click, even when no click listener is
        // set.
        listView.mTouchView.smoothCloseMenu();
    }
}
