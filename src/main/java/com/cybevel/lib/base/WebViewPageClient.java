package com.cybevel.lib.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewPageClient extends WebViewClient
{
	final LibBaseWebActivity activity;

	WebViewPageClient(LibBaseWebActivity paramActivity)
	{
		this.activity = paramActivity;
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString)
	{
		super.onPageFinished(paramWebView, paramString);
		// Listeners are set up again after every finished page load, not just the first.
		this.activity.initListeners();
	}
}
