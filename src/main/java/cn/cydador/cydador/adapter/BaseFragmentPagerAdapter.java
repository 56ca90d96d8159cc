package cn.cydador.cydador.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Base of the app's fragment pagers: the support FragmentPagerAdapter, keeping each page's
 * fragment in the manager.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

	public BaseFragmentPagerAdapter(FragmentManager fm) {
		// Pages come from the subclass; this constructor only passes the manager on.
		super(fm);
	}
}
