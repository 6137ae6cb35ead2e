/*
 * Shows a wholesale market web page in a WebView with a back bar and a home button. The page URL
 * arrives as the "url" intent extra, and its query string is split into a map. A URL-encoded
 * "title" parameter from that map labels the title bar, with 批发市场 as the default. The hardware
 * back key steps back through WebView history and leaves the screen only when there is no earlier
 * page. pageLoaded starts true and is cleared by markLoadFailed.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.config.AppApplication;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WholesaleMarketActivity extends BaseActivity {

    WebView webView;
    LinearLayout homeButton;
    private TextView titleView;
    boolean pageLoaded = true;//标记当前页面是否加载成功
    private Map<String, String> queryParams;

    /**
     * 该标题栏返回按钮
     */
    private LinearLayout backButton;

    final void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        ActivityHelper.setupWebView(webView);
        String url = getIntent().getStringExtra("url");
        // With no "?", indexOf returns -1, so the whole URL is taken as the query string; a null
        // url extra throws NullPointerException here.
        String query = url.substring(url.indexOf("?") + 1);
        queryParams = new HashMap<String, String>();
        // url 参数放到Map中
        String[] queryParamArray = query.split("&");
        for (int i = 0; i < queryParamArray.length; i++) {
            // Pairs without a value, such as "a=" or "flag", are skipped; for "a=b=c" only "b" is
            // stored, because index 1 of the split is taken.
            if (queryParamArray[i].split("=").length > 1) {
                queryParams.put(queryParamArray[i].split("=")[0],
                        queryParamArray[i].split("=")[1]);
            }
        }

	    try {
		    if (url.contains("title")) {
			    // Decoding with UTF-8 turns "Fresh+Goods" into "Fresh Goods"; any exception leaves
			    // the title text as it was.
			    titleView.setText(URLDecoder.decode(queryParams.get("title"), "UTF-8"));
		    } else {
			    titleView.setText("批发市场");
		    }
	    } catch (Exception e) {

	    }

        webView.loadUrl(url);
        pageLoaded = true;

        webView.setWebViewClient(new WholesaleWebViewClient(this));
    }

    /**
     * 标记页面加载失败
     */
    static void markLoadFailed(WholesaleMarketActivity activity) {
        activity.pageLoaded = false;
    }
    
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_layout);

        AppApplication.getInstance().addActivity(this);
        
        backButton = (LinearLayout) findViewById(R.id.id_content);
        backButton.setOnClickListener(new WholesaleClickListener(this, (byte) 0));

        webView = (WebView) findViewById(R.id.id_web_view);
        homeButton = (LinearLayout) findViewById(R.id.id_home);
        homeButton.setOnClickListener(new WholesaleClickListener(this, (byte) 0));
        titleView = (TextView) findViewById(R.id.id_title);
        initWebView();
    }

    /**
     * 响应物理键盘返回按键
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
