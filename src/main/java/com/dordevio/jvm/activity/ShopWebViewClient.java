/*
 * Manages the profile screen's shop WebView. When a page finishes, it turns image loading back on
 * and, if reloadPending is set, shows the WebView and hides refreshLayout. On a load error it
 * clears the flag and swaps refreshLayout in. Every link the page tries to follow is opened in
 * ProfileShopgoodsminiteActivity instead.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ShopWebViewClient extends WebViewClient {
    final MainProfileActivity activity;

    ShopWebViewClient(MainProfileActivity mainprofileactivity)
    {
        activity = mainprofileactivity;
    }

    @Override
    public final void onPageFinished(WebView webview, String url)
    {
        super.onPageFinished(webview, url);
        // If automatic image loading is off, it is switched on once a page has finished, so the
        // page's images and those of later loads are fetched.
        if(!webview.getSettings().getLoadsImagesAutomatically())
                webview.getSettings().setLoadsImagesAutomatically(true);
        // Only when reloadPending is set does a finished load swap refreshLayout back out for the
        // WebView.
        if(activity.reloadPending)
        {
        	activity.webView.setVisibility(View.VISIBLE);
        	activity.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        // After clearReloadPending runs, the WebView is hidden and refreshLayout is shown in its place.
        activity.clearReloadPending();
    	activity.webView.setVisibility(View.GONE);
    	activity.refreshLayout.setVisibility(View.VISIBLE);
        
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
    	Intent intent;
    	intent = new Intent(activity, ProfileShopgoodsminiteActivity.class);
    	intent.putExtra("url", url);
    	activity.startActivityForResult(intent, 0);
        // Returning true stops the WebView from loading the URL itself, so navigation never
        // happens in this view; the new screen is started with request code 0.
        return true;
    }
}
