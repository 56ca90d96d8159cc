/*
 * Pager adapter that shows one fragment per TabSpec and keeps each fragment in the FragmentManager
 * under a tag built from the container id and the position. instantiateItem and destroyItem queue
 * attach, add and detach operations on one shared transaction, which finishUpdate commits and runs
 * at once. Detached fragments stay in the manager and are attached again when their page returns.
 * setPrimaryItem tracks the visible fragment and gives only that fragment menu visibility and the
 * user-visible hint.
 */
package com.cybevel.lib.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.lib.tab.TabSpec;

import java.util.List;

public final class TabFragmentPagerAdapter extends PagerAdapter
{
	private Context context;
	protected FragmentManager fragmentManager;
	protected FragmentTransaction transaction;
	protected Fragment currentFragment;

	public List<TabSpec> tabs;

	public TabFragmentPagerAdapter(Context context, FragmentManager fragmentManager, List<TabSpec> tabs)
	{
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.tabs = tabs;
	}

	private String makeFragmentTag(int viewId, long id)
	{
		// For container id 5 and position 2 this gives "android:switcher:5:2", so a page always
		// maps to the same fragment tag.
		return "android:switcher:" + viewId + ":" + id;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		if (transaction == null)
			transaction = fragmentManager.beginTransaction();
		// Detaching keeps the fragment and its state in the manager, so the tag lookup in
		// instantiateItem finds it later.
		transaction.detach((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container)
	{
		if (transaction != null)
		{
			transaction.commitAllowingStateLoss();
			transaction = null;
			// Runs the committed operations now rather than later, so newly added fragments
			// already have views when the pager matches them through isViewFromObject.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public int getCount()
	{
		return tabs.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		if (transaction == null)
			transaction = fragmentManager.beginTransaction();

		long id = position;
		String tag = makeFragmentTag(container.getId(), id);
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		if (fragment != null)
			transaction.attach(fragment);
		else
		{
			TabSpec tab = tabs.get(position);
			// New fragments are created from the class name alone, with no argument bundle.
			fragment = Fragment.instantiate(context, tab.fragmentClass.getName());
			transaction.add(container.getId(), fragment, makeFragmentTag(container.getId(), position));
		}

		if (fragment != currentFragment)
		{
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return ((Fragment) object).getView() == view;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		// No state is saved, so restoreState has nothing to read, and fragments are found again by
		// tag.
		return null;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		Fragment fragment = (Fragment) object;
		if (fragment != currentFragment)
		{
			if (currentFragment != null)
			{
				currentFragment.setMenuVisibility(false);
				currentFragment.setUserVisibleHint(false);
			}
			if (fragment != null)
			{
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentFragment = fragment;
		}
	}

	@Override
	public void startUpdate(ViewGroup container)
	{
	}

}
