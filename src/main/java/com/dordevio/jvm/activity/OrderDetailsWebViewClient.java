/*
 * Keeps order detail navigation inside the activity's WebView and switches between the page and
 * the closeLayout error panel as loads finish or fail.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client
 */
final class OrderDetailsWebViewClient extends WebViewClient {

	final OrderDetailsActivity activity;
	
	OrderDetailsWebViewClient(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Turns image loading on once a page has finished, if it was off.
		if(!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }
		// The page is revealed and the error panel hidden only while pageLoading is set.
		if (activity.pageLoading) {
			activity.webView.setVisibility(WebView.VISIBLE);
			activity.closeLayout.setVisibility(View.GONE);
		}
	}
	
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps every link in this WebView.
		view.loadUrl(url);
		return true;
	}
	
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		OrderDetailsActivity.setPageLoaded(activity);
		activity.webView.setVisibility(WebView.GONE);
		activity.closeLayout.setVisibility(View.VISIBLE);
	}

}
