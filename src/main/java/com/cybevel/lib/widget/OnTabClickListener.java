/*
 * Click handler for one BottomTab index: it selects that page directly, or, when the tab has a
 * page-select listener, only if that listener's shouldSelectPage approves.
 */
package com.cybevel.lib.widget;

import android.view.View;

final class OnTabClickListener implements View.OnClickListener {

    final BottomTab tab;
    final int index;

    OnTabClickListener(BottomTab tab, int index) {
        this.tab = tab;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if (tab.onPageSelectListener != null) {
            if (tab.onPageSelectListener.shouldSelectPage(index)) {
                tab.onPageSelected(index);
            }
        } else {
            tab.onPageSelected(index);
        }
    }
}
