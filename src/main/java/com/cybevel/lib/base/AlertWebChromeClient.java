/*
 * Replaces JavaScript alerts from the page with a native dialog that shows the message and a
 * confirm button, which only dismisses the dialog.
 */
package com.cybevel.lib.base;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cybevel.lib.StringIds;

final class AlertWebChromeClient extends WebChromeClient
{
	final LibBaseWebActivity activity;

	AlertWebChromeClient(LibBaseWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
		JsResult result)
	{
		new AlertDialog.Builder(view.getContext()).setTitle("\u63D0\u793A")
			.setMessage(message)
			.setPositiveButton(StringIds.confirm, null)
			.create()
			.show();
		// The result is confirmed at once, so the script resumes without waiting for the button.
		// Returning true keeps WebView from showing its own dialog.
		result.confirm();
		return true;
	}
}
