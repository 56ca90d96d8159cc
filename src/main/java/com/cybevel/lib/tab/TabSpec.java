package com.cybevel.lib.tab;

import android.support.v4.app.Fragment;

/** 标签页属性，包括Fragment的创建方式 */
public final class TabSpec
{
	/**
	 * Mutable description of one tab page: its tag, index, container id and the fragment class to
	 * instantiate.
	 */
	public String tag;
	public int index;
	public int containerId;
	public Class<? extends Fragment> fragmentClass;

	public TabSpec(String tag, int index, int containerId, Class<? extends Fragment> fragmentClass)
	{
		this.tag = tag;
		this.index = index;
		this.containerId = containerId;
		this.fragmentClass = fragmentClass;
	}
}
