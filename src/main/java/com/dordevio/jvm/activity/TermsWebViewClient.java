/*
 * Drives what TermsActivity shows from WebView load events. A load error clears firstLoad, hides
 * the WebView and shows closeLayout. A finished page swaps them back only while firstLoad is still
 * true.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TermsWebViewClient extends WebViewClient {
    final TermsActivity activity;

    TermsWebViewClient(TermsActivity termsActivity) {
        this.activity = termsActivity;
    }

    /**
     * Returning true without loading anything means the WebView does not follow links clicked
     * inside the page.
     */
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return true;
    }

    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Turns automatic image loading on once a page finishes, if it was off.
        if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        if (this.activity.firstLoad) {
            this.activity.webView.setVisibility(View.VISIBLE);
            this.activity.closeLayout.setVisibility(View.GONE);
        }
    }

    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // On any load error, firstLoad is cleared, the WebView is hidden and closeLayout shown.
        this.activity.firstLoad = false;
        this.activity.webView.setVisibility(View.GONE);
        this.activity.closeLayout.setVisibility(View.VISIBLE);
    }
}
