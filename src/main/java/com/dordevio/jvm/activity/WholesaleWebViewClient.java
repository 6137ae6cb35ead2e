/*
 * Keeps every navigation inside the activity's WebView and switches between the page and
 * homeButton on load events. A load error calls markLoadFailed, hides the WebView and shows
 * homeButton. A finished page restores the WebView and hides homeButton only while pageLoaded is
 * true.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WholesaleWebViewClient extends WebViewClient {
    final WholesaleMarketActivity activity;

    WholesaleWebViewClient(WholesaleMarketActivity wholesaleMarketActivity) {
        this.activity = wholesaleMarketActivity;
    }

    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Turns automatic image loading on once a page finishes, if it was off.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        if (this.activity.pageLoaded) {
            this.activity.webView.setVisibility(View.VISIBLE);
            this.activity.homeButton.setVisibility(View.GONE);
        }
    }

    public final void onReceivedError(WebView webView, int i, String description, String failingUrl) {
        super.onReceivedError(webView, i, description, failingUrl);
        // On any load error, the WebView is hidden and homeButton shown after markLoadFailed runs.
        WholesaleMarketActivity.markLoadFailed(this.activity);
        this.activity.webView.setVisibility(View.GONE);
        this.activity.homeButton.setVisibility(View.VISIBLE);
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Loading the URL here and returning true keeps links inside this WebView rather than
        // handing them to another app.
        webView.loadUrl(str);
        return true;
    }
}
