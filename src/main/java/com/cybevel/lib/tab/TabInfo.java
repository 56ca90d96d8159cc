/*
 * Record with fixed references to a tab's title, tag, fragment class and argument bundle; the
 * bundle's contents can still be changed.
 */
package com.cybevel.lib.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** 标签信息 */
public final class TabInfo
{
	public final String title;
	public final String tag;
	public final Class<? extends Fragment> fragmentClass;
	public final Bundle args;

	public TabInfo(String title, String tag, Class<? extends Fragment> fragmentClass, Bundle args)
	{
		this.title = title;
		this.tag = tag;
		this.fragmentClass = fragmentClass;
		this.args = args;
	}
}
