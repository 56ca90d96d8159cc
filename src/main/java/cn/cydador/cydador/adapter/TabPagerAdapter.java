/*
 * Fragment pager adapter that builds its pages from a list of tab descriptions and keeps a TabView
 * in step with a ViewPager. The constructor makes it the pager's adapter and page-change listener
 * and binds the tab view to the pager. Every scroll-state, scroll and selection event is then
 * forwarded to the tab view.
 */
package cn.cydador.cydador.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.cybevel.lib.tab.TabInfo;
import com.cybevel.lib.widget.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class TabPagerAdapter extends BaseFragmentPagerAdapter implements
		ViewPager.OnPageChangeListener {

	private final Context context;
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	/**
	 * Fragments created by getItem, keyed by position as a string such as "0"; a later getItem for
	 * the same position replaces that entry.
	 */
	public Map<String, Fragment> fragments = new HashMap<>();
	private final ViewPager viewPager;
	private final TabView tabView;

	public TabPagerAdapter(FragmentManager fm, TabView tabView, ViewPager viewPager) {
		super(fm);
		this.context = viewPager.getContext();
		this.tabView = tabView;
		this.viewPager = viewPager;

		this.viewPager.setAdapter(this);
		this.viewPager.addOnPageChangeListener(this);
		this.tabView.setViewPager(viewPager, false);
	}

	@Override
	public final Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
		// Each call builds a new fragment from the tab's class name, with the tab's arguments.
		Fragment fragment = Fragment.instantiate(context,
				info.fragmentClass.getName(), info.args);

		fragments.put(position + "", fragment);

		return fragment;
	}

	/**
	 * Adding a tab does not notify; call notifyDataSetChanged afterwards so both the pager and the
	 * tab view pick up the new count.
	 */
	public final void addTab(String key, String title,
			Class<? extends Fragment> clss, Bundle args) {
		TabInfo info = new TabInfo(key, title, clss, args);

		tabs.add(info);
	}

	@Override
	public final int getCount() {
		return this.tabs.size();
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return this.tabs.get(position).title;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		this.tabView.notifyDataSetChanged();
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		this.tabView.onPageScrollStateChanged(state);
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		this.tabView.onPageScrolled(position, positionOffset,
				positionOffsetPixels);
	}

	@Override
	public final void onPageSelected(int position) {
		this.tabView.onPageSelected(position);
	}

}
