/*
 * Shows the secured-transaction screen. onCreate binds the layout, registers the activity with the
 * application and loads a small inline HTML snippet into a WebView; the snippet's link points at a
 * page bundled in the assets. The back header and the agree button each get a new instance of the
 * same click-listener type. Link handling goes through a custom WebViewClient, and the back key
 * only finishes the screen.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;

public class EnsureActivity extends Activity {

	/**
	 * Points at the latest instance created in onCreate; nothing in this class resets it.
	 */
	public static EnsureActivity instance = null;
	private TextView hintView, detailView;
	private LinearLayout backLayout;
	private Button agreeButton, refuseButton;
	private WebView webView;
	private Boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ensure);
		instance = this;
		AppApplication.getInstance().addActivity(this);
		backLayout = (LinearLayout) findViewById(R.id.header_back_layout);
		agreeButton = (Button) findViewById(R.id.bs_ensure_btn_agree);
		refuseButton = (Button) findViewById(R.id.bs_ensure_btn_refuse);
		webView = (WebView) findViewById(R.id.bs_ensure_web);
		String body = "<body bgcolor='#f2f2f2'><font color='#666666'" +
				"size='2px'>担保交易让您的买家购物更放心！请查看</font><a " +
				"href='securedTransaction.html' style='text-decoration:none'>" +
				"<font color='blue'size='2px'>《闪卖交易条款》</font></a></body>";
		// The asset base URL makes the relative href resolve to securedTransaction.html inside the
		// app's assets folder.
		webView.loadDataWithBaseURL("file:///android_asset/", body,
				"text/html", "UTF-8", null);

		backLayout.setOnClickListener(new EnsureClickListener(this, (byte) 0));
		agreeButton.setOnClickListener(new EnsureClickListener(this, (byte) 0));
		hintView = (TextView) findViewById(R.id.bs_ensure_tv_hint);
		detailView = (TextView) findViewById(R.id.bs_ensure_tv_detail);
		//支持Js
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new EnsureWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns false, so the event is reported as unhandled after
		// the activity has already started closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
