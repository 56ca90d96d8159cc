/*
 * Switches the TabPager's ViewPager to this index at once; passing false turns off the smooth
 * scroll animation.
 */
package com.cybevel.lib.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    final TabPager pager;
    final int index;

    TabClickListener(TabPager pager, int index) {
        this.pager = pager;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        pager.viewPager.setCurrentItem(index, false);
    }
}
