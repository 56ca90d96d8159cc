/*
 * Waits 350 ms after a first tab click. If no second click arrived, waitDouble is still false, so
 * it sets it back and runs singleClick on this background thread.
 */
package com.cybevel.lib.widget;

final class SingleClickThread extends Thread {

    final TabViewDoubleClickListener listener;

    SingleClickThread(TabViewDoubleClickListener tabViewDoubleClickListener) {
        listener = tabViewDoubleClickListener;
    }

    @Override
    public final void run() {
        try {
            sleep(350L);
            // A second click within the wait sets waitDouble to true, which cancels the
            // single-click action here.
            if (!listener.tabView.waitDouble) {
                listener.tabView.waitDouble = true;
                listener.tabView.singleClick();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
