/*
 * Mirrors each page title the WebView reports into the activity's reloadButton text, then lets the
 * base client handle the title as usual.
 */
package com.dordevio.jvm.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BuyGoodsChromeClient extends WebChromeClient {
    final BuyGoodsActivity activity;

    BuyGoodsChromeClient(BuyGoodsActivity buyGoodsActivity) {
        this.activity = buyGoodsActivity;
    }

    public final void onReceivedTitle(WebView webView, String str) {
        this.activity.reloadButton.setText(str);
        super.onReceivedTitle(webView, str);
    }
}
