/*
 * Shows a page inside ProfileShareLookshoporgoodsActivity, swapping between the web view and
 * closeLayout on finish or error. Every in-page navigation is refused, so the first loaded page
 * stays.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProfileShareWebViewClient extends WebViewClient{
	final ProfileShareLookshoporgoodsActivity	activity;

	ProfileShareWebViewClient(ProfileShareLookshoporgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (! view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}
		// The web view is revealed only while pageLoading is set; the error path calls
		// setPageLoaded before hiding it.
		if (activity.pageLoading) {
			activity.webView.setVisibility(View.VISIBLE);
			activity.closeLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		ProfileShareLookshoporgoodsActivity.setPageLoaded(activity);
		activity.webView.setVisibility(View.GONE);
		activity.closeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Returning true without loading anything leaves the WebView on its current page for every
	 * link.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 拦截页面内的所有跳转
		return true;
	}

}
