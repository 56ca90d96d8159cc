/*
 * Same setup as LibBaseActivity: left-edge swipe-back, an image loader, and soft-keyboard helpers
 * guarded by the focus and input-manager check. Here swipeBackLayout is public, and there are no
 * initData or initListeners hooks.
 */
package com.cybevel.lib.base;

import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.cybevel.lib.util.ImageLoadUtil;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class LibBaseFragmentActivity extends SwipeBackActivity
{
	public final String tag = getClass().getSimpleName();

	public SwipeBackLayout swipeBackLayout;

	protected InputMethodManager inputMethodManager;
	public ImageLoadUtil imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imageLoader = ImageLoadUtil.getInstance();
		// The service fields are filled before the superclass onCreate runs, and the swipe-back
		// layout is read only after it.
		super.onCreate(savedInstanceState);

		swipeBackLayout = getSwipeBackLayout();
		swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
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
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		else
			Log.w(tag, "imm is null or can not find current focus");
	}
}
