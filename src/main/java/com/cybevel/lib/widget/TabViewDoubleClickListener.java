/*
 * Tells single from double clicks on a TabView using the shared waitDouble flag together with
 * SingleClickThread.
 */
package com.cybevel.lib.widget;

import android.content.Intent;
import android.view.View;

final class TabViewDoubleClickListener
        implements View.OnClickListener {

    final TabView tabView;
    final int position;

    TabViewDoubleClickListener(TabView tabView, int position) {
        this.tabView = tabView;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // First click: selects the page, clears the flag and starts the 350 ms single-click timer.
        if (tabView.waitDouble) {
            tabView.pager.setCurrentItem(position);
            tabView.waitDouble = false;
            (new SingleClickThread(this)).start();
        } else {
            // Second click within the wait: sets the flag back, so the timer thread does nothing,
            // then runs doubleClick and broadcasts the tab position as a string.
            tabView.waitDouble = true;
            tabView.doubleClick();

            Intent intent = new Intent("action.listview.top.broadcast");
            intent.putExtra("position", "" + position);
            tabView.getContext().sendBroadcast(intent);
        }
    }
}
