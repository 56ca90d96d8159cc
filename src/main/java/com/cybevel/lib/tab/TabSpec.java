package com.cybevel.lib.tab;

import android.support.v4.app.Fragment;

/** 标签页属性，包括Fragment的创建方式 */
public final class TabSpec
{
	/**
	 * Mutable description of one tab page: its title, its normal and checked icons (drawable ids)
	 * and the fragment class to instantiate.
	 */
	public String title;
	public int normalIcon;
	public int checkIcon;
	public Class<? extends Fragment> fragmentClass;

	public TabSpec(String title, int normalIcon, int checkIcon, Class<? extends Fragment> fragmentClass)
	{
		this.title = title;
		this.normalIcon = normalIcon;
		this.checkIcon = checkIcon;
		this.fragmentClass = fragmentClass;
	}
}
