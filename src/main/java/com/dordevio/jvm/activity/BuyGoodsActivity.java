/*
 * Hosts the shop page in a WebView. loadShopPage configures the view, loads the fixed page and
 * attaches BuyGoodsWebViewClient and BuyGoodsChromeClient. The back key walks the WebView history
 * before it leaves the screen. The static instance field points at the most recently created
 * screen, and the loading flag and reload button are plain fields that the helper classes
 * receiving this activity can reach.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.config.AppApplication;

public class BuyGoodsActivity extends Activity {
	
	WebView webView;
	Button reloadButton;
	LinearLayout backLayout;
	boolean loading = true;
	public static BuyGoodsActivity instance = null;
	private Button backButton;

	final void loadShopPage(){
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setJavaScriptEnabled(true);
		// Caching is turned off, so every load fetches the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		ActivityHelper.setupWebView(webView);
		String url = "http://www.shop.example/htmls/shop.html?shopid=2";
		webView.loadUrl(url);
		loading = true;

		webView.setWebViewClient(new BuyGoodsWebViewClient(this));
		webView.setWebChromeClient(new BuyGoodsChromeClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_goods);
		AppApplication.getInstance().addActivity(this);
		instance  = this;
		backButton = (Button)findViewById(R.id.buy_goods_return_btn);
		backButton.setOnClickListener(new BuyGoodsClickListener(this, (byte) 0));

		backLayout = (LinearLayout)findViewById(R.id.buy_good_back_ll);
		backLayout.setOnClickListener(new BuyGoodsClickListener(this, (byte) 0));

		webView = (WebView)findViewById(R.id.buy_goods_webview);
		reloadButton = (Button)findViewById(R.id.buy_goods_reload_btn);

		loadShopPage();
	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = false;
		// Back steps through the page history while there is any; only on the first page does the
		// key fall through to the default handling, which leaves the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){ // 表示按返回键 
			webView.goBack();   //后退
			status = true;
		}else{
			status = super.onKeyDown(keyCode, event);
		}
		return status;
	}
}
