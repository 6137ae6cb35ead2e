/*
 * Shows one of several terms documents in a WebView. onCreate wires the back and close layouts to
 * TermsClickListener and configures the WebView. loadTerms then picks the title and page from the
 * "termsType" extra and installs TermsWebViewClient.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.config.AppApplication;

public class TermsActivity extends BaseActivity {
	WebView webView;
	LinearLayout closeLayout;
	private LinearLayout leftLayout;
	private TextView titleView;
	boolean firstLoad = true;

	final void loadTerms() {
		SharedPrefsHelper.getString(this, "user_id", "");
		SharedPrefsHelper.getString(this, "tokens", "");
		// Types 1 to 3 load the intent's "url" with a current-time "random" query appended, so
		// each visit requests a fresh copy; type 4 loads a bundled asset. Any other value,
		// including the default 0, sets no title and loads nothing, but the web client is still
		// installed.
		switch (getIntent().getIntExtra("termsType", 0)) {
		case 1:
			titleView.setText(getString(R.string.term_01));
			webView.loadUrl(getIntent().getStringExtra("url") + "?random=" + System.currentTimeMillis());
			break;
			
		case 2:
			titleView.setText(getString(R.string.term_02));
			webView.loadUrl(getIntent().getStringExtra("url") + "?random=" + System.currentTimeMillis());
			break;
			
		case 3:
			titleView.setText(getString(R.string.term_03));
			webView.loadUrl(getIntent().getStringExtra("url") + "?random=" + System.currentTimeMillis());
			break;

		case 4:
			titleView.setText("闪卖交易条款");
			webView.loadUrl("file:///android_asset/securedTransaction.html");
			break;
		}
		
		// firstLoad is reset before the client is attached, so the client treats the coming page
		// as the first load.
		firstLoad = true;
		webView.setWebViewClient(new TermsWebViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);
		AppApplication.getInstance().addActivity(this);
		leftLayout = (LinearLayout) findViewById(R.id.ll_top_left);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		leftLayout.setOnClickListener(new TermsClickListener(this, (byte) 0));
		webView = (WebView) findViewById(R.id.wv_terms_content);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		ActivityHelper.setupWebView(webView);
		closeLayout = (LinearLayout) findViewById(R.id.ll_top_close);
		closeLayout.setOnClickListener(new TermsClickListener(this, (byte) 0));
		loadTerms();
	}
}
