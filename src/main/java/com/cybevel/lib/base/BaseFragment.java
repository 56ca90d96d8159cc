/*
 * Fragment base that gives subclasses a tag taken from their runtime class name and an image
 * loader, which stays null until onViewCreated runs.
 */
package com.cybevel.lib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cybevel.lib.util.ImageLoadUtil;

/**
 * 基础fragment
 */
public class BaseFragment extends Fragment
{
	public final String tag = getClass().getSimpleName();

	public ImageLoadUtil imageLoader;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		imageLoader = ImageLoadUtil.getInstance();
	}
}
