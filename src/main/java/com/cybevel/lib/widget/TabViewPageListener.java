/*
 * Forwards each of the three ViewPager page-change callbacks unchanged to the matching TabView
 * method.
 */
package com.cybevel.lib.widget;

import android.support.v4.view.ViewPager;

final class TabViewPageListener implements ViewPager.OnPageChangeListener {
    final TabView tabView;

    TabViewPageListener(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        tabView.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        tabView.onPageSelected(position);
    }
}
