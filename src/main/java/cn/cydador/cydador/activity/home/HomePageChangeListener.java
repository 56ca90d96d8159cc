/*
 * Hides the owning tab fragment's gender icon while the pager shows page index 2 and shows it on
 * every other page; scroll progress and scroll-state changes are ignored.
 */
package cn.cydador.cydador.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final TopicTabFragment homeFragment;

    HomePageChangeListener(TopicTabFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting index 2 sets INVISIBLE, so the icon keeps its layout space; any other index,
        // such as 0, restores VISIBLE.
        switch (position) {
            case 2:
                homeFragment.genderIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                homeFragment.genderIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
