package com.cybevel.lib.base;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cybevel.lib.StringIds;

final class AlertWebChromeClient extends WebChromeClient
{
	final LibBaseWebActivity activity;

	AlertWebChromeClient(LibBaseWebActivity paramActivity)
	{
		this.activity = paramActivity;
	}

	@Override
	public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2,
		JsResult paramJsResult)
	{
		// The title is a fixed Chinese string, and the message is the text passed to alert().
		new AlertDialog.Builder(paramWebView.getContext()).setTitle("\u63D0\u793A")
			.setMessage(paramString2)
			.setPositiveButton(StringIds.confirm, null)
			.create()
			.show();
		// Confirming at once unblocks the page script, and returning true stops the default
		// dialog.
		paramJsResult.confirm();
		return true;
	}
}
