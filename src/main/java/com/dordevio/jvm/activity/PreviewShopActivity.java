/*
 * Previews the user's shop page in a WebView whose address is built from the shop_id, tokens and
 * user_id preferences. The title comes from MainProfileActivity.shopInfo, so that map must hold
 * shop_name before this screen opens. The share button is shown only when the type extra equals
 * shop. Back and close share PreviewShopClickListener, and the back key steps through the WebView
 * history before leaving.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;

public class PreviewShopActivity extends BaseActivity {

	WebView webView;
	boolean pageLoading = true;
	LinearLayout closeLayout;
	private ImageView shareButton;
	private LinearLayout backLayout;
	private TextView titleText;
	/**
	 * Public static handle to the most recently created instance, set in onCreate.
	 */
	public static PreviewShopActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_shop);
		AppApplication.getInstance().addActivity(this);
		instance = this;
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(new PreviewShopClickListener(this));
		webView = (WebView) findViewById(R.id.webview_shop);
		closeLayout = (LinearLayout) findViewById(R.id.close_layout);
		closeLayout.setOnClickListener(new PreviewShopClickListener(this));
		titleText = (TextView) findViewById(R.id.textView_title);
		titleText.setText(MainProfileActivity.shopInfo.get("shop_name").toString());
		shareButton = (ImageView) findViewById(R.id.btn_share);
		// The share icon is made visible only for type shop, but its click listener is attached
		// either way.
		if (this.getIntent().getStringExtra("type") != null
				&& "shop".equals(this.getIntent().getStringExtra("type"))) {
			shareButton.setVisibility(View.VISIBLE);
		}
		shareButton.setOnClickListener(new PreviewShopClickListener(this));
		loadShopPage();
	}

	/**
	 * 显示商店主页Web页面
	 */
	final void loadShopPage() {
		String uid = SharedPrefsHelper.getString(this, "user_id", "");
		String token = SharedPrefsHelper.getString(this, "tokens", "");
		String shopId = SharedPrefsHelper.getString(this, "shop_id", "");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ActivityHelper.setupWebView(webView);
		// The random parameter carries the current time in milliseconds, so every load uses a
		// different address in addition to LOAD_NO_CACHE.
		webView.loadUrl("https://www.shop.example/htmls/shop.html?shopid=" + shopId
				+ "&token=" + token + "&uid=" + uid + "&random="
				+ System.currentTimeMillis());

		// 监听页面变化
		pageLoading = true;
		webView.setWebViewClient(new PreviewShopWebViewClient(this));
	}

	static void setPageLoaded(PreviewShopActivity activity) {
		activity.pageLoading = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back returns to the previous page and consumes the key;
		// only on the first page does the activity handle it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
