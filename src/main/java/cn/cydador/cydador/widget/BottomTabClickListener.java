/*
 * Routes a click on the tab at a fixed position to its BottomTab: with an OnPageSelectListener
 * set, onPageSelected runs only when onPageSelect returns true; without one it always runs.
 */
package cn.cydador.cydador.widget;

import android.view.View;

final class BottomTabClickListener implements View.OnClickListener {
    final BottomTab tab;
    final int position;

    BottomTabClickListener(BottomTab tab, int position) {
        this.tab = tab;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (tab.onPageSelectListener != null) {
            if (tab.onPageSelectListener.onPageSelect(position)) {
                tab.onPageSelected(position);
            }
        } else {
            tab.onPageSelected(position);
        }
    }
}
