/*
 * Handles clicks on WholesaleMarketActivity. The content view steps the WebView back through its
 * history and finishes the activity only once no back entry remains. The home view calls
 * initWebView, and other ids do nothing.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class WholesaleClickListener implements View.OnClickListener {
    final WholesaleMarketActivity activity;

    private WholesaleClickListener(WholesaleMarketActivity wholesaleMarketActivity) {
        this.activity = wholesaleMarketActivity;
    }

    /**
     * The byte argument is ignored and only reaches the private constructor.
     */
    WholesaleClickListener(WholesaleMarketActivity wholesaleMarketActivity, byte b) {
        this(wholesaleMarketActivity);
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_content:
                if (this.activity.webView.canGoBack()) {
                    this.activity.webView.goBack();
                    return;
                } else {
                    this.activity.finish();
                    return;
                }
            case R.id.id_home:
                this.activity.initWebView();
                return;
            default:
                return;
        }
    }
}
