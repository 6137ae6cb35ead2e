/*
 * Toggles PreviewShopActivity between its web view and closeLayout as pages finish or fail; the
 * pageLoading flag decides whether a finished page reveals the web view.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PreviewShopWebViewClient extends WebViewClient{
	final PreviewShopActivity	activity;

	PreviewShopWebViewClient(PreviewShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Turns images on after a page finishes, so a view started without them fills them in.
		if (! view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}

		if (activity.pageLoading) {
			activity.webView.setVisibility(View.VISIBLE);
			activity.closeLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Once closeLayout is shown, its click in PreviewShopClickListener calls loadShopPage to
		// try again.
		PreviewShopActivity.setPageLoaded(activity);
		activity.webView.setVisibility(View.GONE);
		activity.closeLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The result is whatever the base WebViewClient returns for this URL.
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
