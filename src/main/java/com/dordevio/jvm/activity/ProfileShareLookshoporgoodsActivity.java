/*
 * Shows a product's page in a WebView, taking the product id from
 * ProfileShopgoodsminiteActivity.productsInfo, which must be set before this screen starts.
 * loadGoodsPage binds all the views as well as loading the page, so onCreate depends on it for the
 * whole setup.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.config.AppApplication;

public class ProfileShareLookshoporgoodsActivity extends BaseActivity {
	WebView webView;
	boolean pageLoading = true;
	LinearLayout closeLayout;
	private LinearLayout backLayout;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_share_lookshoporgoods);
		AppApplication.getInstance().addActivity(this);
		loadGoodsPage();
	}

	/**
	 * 显示商品主页Web页面
	 */
	final void loadGoodsPage() {
		titleText = (TextView) findViewById(R.id.textView_title);
		// Without a proname extra, the title keeps its text from the layout.
		if (this.getIntent().getStringExtra("proname") != null) {
			titleText.setText(this.getIntent().getStringExtra("proname"));
		}
		closeLayout = (LinearLayout) findViewById(R.id.close_layout);
		// Close and back get different listeners: ProfileShareReloadListener and
		// ProfileShareCloseListener.
		closeLayout.setOnClickListener(new ProfileShareReloadListener(this));
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(new ProfileShareCloseListener(this));
		webView = (WebView) findViewById(R.id.webview_goods);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// 设置为不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ActivityHelper.setupWebView(webView);
		// Only the product id is sent; unlike the other pages, no uid or token is appended.
		webView.loadUrl("http://www.shop.example/htmls/goods.html?pro_id="
				+ ProfileShopgoodsminiteActivity.productsInfo.getProid());

		// 监听页面变化
		pageLoading = true;
		webView.setWebViewClient(new ProfileShareWebViewClient(this));
	}

	/**
	 * Static setter that marks the page as finished loading.
	 */
	static void setPageLoaded(ProfileShareLookshoporgoodsActivity activity) {
		activity.pageLoading = false;
	}
}
