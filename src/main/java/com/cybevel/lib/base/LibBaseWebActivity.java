/*
 * Activity base for showing pages in a WebView: setupWebView configures the view assigned to
 * webView, and onDestroy tears it down.
 */
package com.cybevel.lib.base;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class LibBaseWebActivity extends LibBaseActivity
{
	public WebView webView;

	/**
	 * webView must be assigned before this is called. It turns JavaScript on and zoom and caching
	 * off, and clears any existing cache and history.
	 */
	public final void setupWebView()
	{
		WebSettings setting = webView.getSettings();
		setting.setBuiltInZoomControls(false);
		setting.setSupportZoom(false);
		setting.setJavaScriptEnabled(true);
		// 设置默认字符编码
		setting.setDefaultTextEncodingName("UTF-8");
		// 按页面宽度缩放显示
		setting.setLoadWithOverviewMode(true);
		// 不使用缓存，总是从网络加载
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 单列布局
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 数据库...
		setting.setDatabaseEnabled(false);
		// 缓存...
		setting.setAppCacheEnabled(false);

		webView.clearCache(true);
		webView.clearHistory();
		// 处理JS的alert弹窗
		webView.setWebChromeClient(new AlertWebChromeClient(this));
		// 页面加载完成回调
		webView.setWebViewClient(new WebViewPageClient(this));
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Child views are removed before destroy, and webView must be non-null here.
		webView.removeAllViews();
		webView.destroy();
	}
}
