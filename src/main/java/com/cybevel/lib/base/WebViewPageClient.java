/*
 * Calls the activity's initListeners each time a page finishes loading, so it can run more than
 * once per activity.
 */
package com.cybevel.lib.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewPageClient extends WebViewClient
{
	final LibBaseWebActivity activity;

	WebViewPageClient(LibBaseWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		this.activity.initListeners();
	}
}
