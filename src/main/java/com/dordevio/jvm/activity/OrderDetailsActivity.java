/*
 * Shows one order's detail page in a WebView. The address is built from the orderid intent extra
 * plus the user_id and tokens values in shared preferences. Both the close and back bars use
 * OrderDetailsClickListener, and pageLoading stays true until setPageLoaded clears it.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;

public class OrderDetailsActivity extends BaseActivity {
	WebView webView;
	boolean pageLoading = true;
	LinearLayout closeLayout;
	private LinearLayout backLayout;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		AppApplication.getInstance().addActivity(this);
		webView = (WebView) findViewById(R.id.webView1);
		closeLayout = (LinearLayout) findViewById(R.id.close_layout);
		closeLayout.setOnClickListener(new OrderDetailsClickListener(this));
		titleText = (TextView) findViewById(R.id.textView_title);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		backLayout.setOnClickListener(new OrderDetailsClickListener(this));
		loadOrderPage();
	}
	
	/**
	 * 显示订单详情页
	 */
	final void loadOrderPage() {
		// Missing preferences fall back to empty strings, so the request still goes out with a
		// blank uid or token.
		String uid = SharedPrefsHelper.getString(this, "user_id", "");
		String token = SharedPrefsHelper.getString(this, "tokens", "");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ActivityHelper.setupWebView(webView);

		// The orderid extra is appended as is; if the extra is missing, string concatenation
		// inserts the text "null".
		webView.loadUrl("https://www.shop.example/htmls/order.html?orderid="
				+ this.getIntent().getStringExtra("orderid") + "&token=" + token
				+ "&uid=" + uid);

		// 监听页面变化
		pageLoading = true;
		webView.setWebViewClient(new OrderDetailsWebViewClient(this));
	}

	/**
	 * Static setter that lets other classes in the package mark the page as finished loading.
	 */
	static void setPageLoaded(OrderDetailsActivity activity) {
		activity.pageLoading = false;
	}
}
