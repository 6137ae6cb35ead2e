/*
 * Swaps BuyGoodsActivity between its web view and backLayout as pages finish or fail, and keeps
 * link navigation inside the same WebView. The activity's loading flag is shared state: an error
 * clears it, and a finished page reveals the web view only while it is still set.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BuyGoodsWebViewClient extends WebViewClient{
	final BuyGoodsActivity	activity;

	BuyGoodsWebViewClient(BuyGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Images are switched on once any page finishes, so a view started with them off loads
		// them from then on.
		if (! view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}
		if (activity.loading) {
			activity.webView.setVisibility(View.VISIBLE);
			activity.backLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Clearing loading first stops a later onPageFinished for the failed page from showing the
		// web view again.
		activity.loading = false;
		activity.webView.setVisibility(View.GONE);
		activity.backLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading here and returning true keeps each followed link in this WebView.
		view.loadUrl(url);
		return true;
	}
}
