/*
 * Intercepts every link the guarantee page's WebView tries to open.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 质保保障界面Web客户端
 */
final class EnsureWebViewClient extends WebViewClient {

	final EnsureActivity activity;

	EnsureWebViewClient(EnsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A URL containing securedTransaction opens TermsActivity with termsType 4; any other URL
		// does nothing.
		if (url.contains("securedTransaction")) {
			Intent intent = new Intent(activity, TermsActivity.class);
			intent.putExtra("termsType", 4);
			intent.putExtra("url", "");
			activity.startActivity(intent);
		}
		// Returning true always keeps the WebView from loading the clicked URL itself.
		return true;
	}

}
