/*
 * Shows the product page in ProfileShopgoodsminiteActivity, swapping the web view and reloadLayout
 * on finish or error, and hides the more menu when the page fails or follows a link. firstLoad
 * decides whether a finished page reveals the web view.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProfileShopgoodsWebViewClient extends WebViewClient{
	final ProfileShopgoodsminiteActivity	activity;

	ProfileShopgoodsWebViewClient(ProfileShopgoodsminiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		// 页面加载完成后开启图片自动加载
		if (! view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}

		// When firstLoad is not set, the current visibility is left as it is.
		if (activity.firstLoad) {
			// 显示Web
			activity.webView.setVisibility(View.VISIBLE);
			// 隐藏返回与重新加载按钮
			activity.reloadLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// 显示错误提示信息
		ProfileShopgoodsminiteActivity.setPageLoaded(activity);
		activity.webView.setVisibility(View.GONE);// 隐藏Web
		activity.reloadLayout.setVisibility(View.VISIBLE);
		// The more menu stays hidden until a product load succeeds, because
		// ProfileShopgoodsResponseHandler shows it again then.
		activity.moreLayout.setVisibility(View.GONE);// 隐藏更多
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading here and returning true keeps navigation in this view, and every followed link
		// hides the more menu.
		view.loadUrl(url);
		activity.moreLayout.setVisibility(View.GONE);
		return true;
	}

}
