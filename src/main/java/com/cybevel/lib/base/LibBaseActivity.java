/*
 * Activity base with left-edge swipe-back, a shared image loader, and helpers that show or hide
 * the soft keyboard for the focused view. Both services are looked up in onCreate. The keyboard
 * helpers log a warning instead of acting when the input manager is missing or no view has focus.
 */
package com.cybevel.lib.base;

import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.cybevel.lib.util.ImageLoadUtil;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 基类Activity，支持左侧边缘侧滑返回
 */
public class LibBaseActivity extends SwipeBackActivity
{
	public final String tag = getClass().getSimpleName();

	protected SwipeBackLayout swipeBackLayout;

	protected InputMethodManager inputMethodManager;
	public ImageLoadUtil imageLoader;

	/** 初始化数据 */
	public void initData()
	{
	}

	/**
	 * Empty hook; WebViewPageClient calls it on LibBaseWebActivity after each page finishes
	 * loading.
	 */
	public void initListeners()
	{
	}

	public final void showSoftInput()
	{
		if (inputMethodManager != null && getCurrentFocus() != null)
			inputMethodManager.showSoftInput(getCurrentFocus(), 0);
		else
			Log.w(tag, "imm is null or can not find current focus");
	}

	public final void hideSoftInput()
	{
		if (inputMethodManager != null && getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		else
			Log.w(tag, "imm is null or can not find current focus");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imageLoader = ImageLoadUtil.getInstance();
		super.onCreate(savedInstanceState);

		swipeBackLayout = getSwipeBackLayout();
		// The swipe-back gesture starts only from the left screen edge.
		swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}
}
