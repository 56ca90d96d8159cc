/*
 * Keeps the guide screen's page-indicator dots in step with the pager. On each page change the
 * selected dot gets the guide_d1 background and every other dot gets guide_d2. The scroll
 * callbacks do nothing.
 */
package cn.cydador.cydador.activity.user;

import android.support.v4.view.ViewPager;

import cn.cydador.cydador.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    private final GuideLoginActivity activity;

    GuidePageChangeListener(GuideLoginActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int state) {}

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public final void onPageSelected(int position) {
        // Relies on dots having one entry per page, because position indexes the array directly.
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[position].setBackgroundResource(R.drawable.guide_d1);
            if (position != i) {
                activity.dots[i].setBackgroundResource(R.drawable.guide_d2);
            }
        }
    }
}
