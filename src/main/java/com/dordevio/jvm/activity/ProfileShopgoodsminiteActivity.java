/*
 * Shows one shop product's detail page in a WebView and offers a menu to recommend or delete it.
 * onCreate runs initViews, which wires the buttons and starts loading the page from the intent's
 * "url" extra. It then runs loadData, which parses that same URL's query into paramMap, hides menu
 * buttons by role and posts a request through requestData. Clicks, the confirm dialog, the web
 * client and the response handler are separate listener objects given this activity, and they
 * reach its package-visible fields and the static refreshData and setPageLoaded helpers. The
 * static productsInfo is also read by ShareShopOrGoodsActivity.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.parser.ProductsInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfileShopgoodsminiteActivity extends BaseActivity{
	WebView webView;
	Button recommendButton;
	private Button deleteButton;
	private Button actionButton;
	private LinearLayout returnLayout;
	LinearLayout moreLayout;
	LinearLayout reloadLayout;
	View popupView;
	PopupWindow popupWindow;
	TextView titleView;
	Map<String, String> paramMap;
	/**
	 * Set true whenever initViews starts a page load, and cleared only through setPageLoaded.
	 */
	boolean firstLoad = true;
	private int pageState = 0;
	int menuState = 0;
	String[] menuItems = new String[] { "店长推荐",  "删除商品" };

	String productJson;
	JSONObject jsonData;
	/**
	 * Static, so it outlives this activity and is read by ShareShopOrGoodsActivity when it builds
	 * a product share; it stays null until something assigns it.
	 */
	public static ProductsInfo productsInfo;

	View.OnClickListener clickListener = new ProfileShopgoodsMenuClickListener(this);

	/**
	 * 显示确认对话框
	 */
	void showConfirmDialog(Context context, String message) {
		Dialog dialog = new Dialog(context, R.style.dialog_style);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
		((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
		dialog.addContentView(view, layoutParams);
		dialog.show();
		Button confirmButton = (Button) view.findViewById(R.id.b_dialog_confirm);
		Button cancelButton = (Button) view.findViewById(R.id.b_dialog_cancel);
		confirmButton.setOnClickListener(new ProfileShopgoodsDeleteListener(this));
		cancelButton.setOnClickListener(new ProfileShopgoodsCancelListener(this, dialog));
	}

	/**
	 * These static helpers let the listener classes in this package change this activity's state;
	 * refreshData only sets menuState to 1.
	 */
	static void refreshData(ProfileShopgoodsminiteActivity activity) {
		activity.menuState = 1;
	}

	static void setPageLoaded(ProfileShopgoodsminiteActivity activity) {
		activity.firstLoad = false;
	}

	/**
	 * 获取商品
	 */
	final void requestData(RequestParams params, int actionState, String url) {
		// The user id and token from shared preferences are added to every request, so callers
		// pass only the product-specific parameters.
		showLoadingDialog(getString(R.string.loading_indicator));
		try {
			String uid = SharedPrefsHelper.getString(this, "user_id", "");
			String token = SharedPrefsHelper.getString(this, "tokens", "");
			params.put("uid", uid);
			params.put("token", token);

			new HttpClient().post(this, url, params, new ProfileShopgoodsResponseHandler(this, actionState));
		} catch (Exception e) {

		}
	}

	/**
	 * 初始化视图
	 */
	final void initViews() {
		reloadLayout = (LinearLayout) findViewById(R.id.ll_top_close);
		reloadLayout.setOnClickListener(clickListener);
		paramMap = new HashMap<String, String>();
		LinearLayout menuLayout = (LinearLayout) findViewById(R.id.l_popup_menu);
		popupWindow = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		returnLayout = (LinearLayout) findViewById(R.id.ll_top_left);
		recommendButton = (Button) findViewById(R.id.b_popup_recommend);
		deleteButton = (Button) findViewById(R.id.b_popup_delete);
		actionButton = (Button) findViewById(R.id.b_popup_action);
		moreLayout = (LinearLayout) findViewById(R.id.ll_top_more);
		titleView = (TextView) findViewById(R.id.tv_top_title);
		recommendButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
		actionButton.setOnClickListener(clickListener);
		returnLayout.setOnClickListener(clickListener);
		//加载商品详情
		webView = (WebView) findViewById(R.id.wv_shopmanage_product);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		ActivityHelper.setupWebView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
		// Reset before the WebViewClient is installed, so the client treats the page as a first
		// load again, including when onActivityResult calls initViews a second time.
		firstLoad = true;
		webView.setWebViewClient(new ProfileShopgoodsWebViewClient(this));
	}

	//加载网络数据
	final void loadData() {
		String url = getIntent().getStringExtra("url");
		// Everything after the first '?' is split on '&'; with no '?', indexOf gives -1 and the
		// whole URL is parsed. split("=", 2) keeps any later '=' in the value, so "a=b=c" maps a
		// to "b=c" and "otherid=" maps otherid to an empty string.
		String[] pairs = url.substring(url.indexOf("?") + 1).split("&");
		for (int i = 0; i < pairs.length; i++) {
			paramMap.put(pairs[i].split("=", 2)[0], pairs[i].split("=", 2)[1]);
		}

		// Type "1" is chosen when agencyid or otherid is missing or empty; only when both are
		// present is it "2" and the delete button hidden. For example,
		// "pro_id=7&otherid=3&agencyid=" gives type "1".
		if (paramMap.get("agencyid") == null || "".equals(paramMap.get("agencyid")) || "".equals(paramMap.get("otherid")) || paramMap.get("otherid") == null) {      //本人
			paramMap.put("type", "1");
		} else {		//代销商
			deleteButton.setVisibility(View.GONE);
			paramMap.put("type", "2");
		}
		// A jp value of exactly "1" hides both recommend and delete, and below it selects the
		// stdshow endpoint instead of ProductStory.
		if(paramMap.get("jp") !=null && "1".equals(paramMap.get("jp"))){
			recommendButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		RequestParams params = new RequestParams();
		params.put("pro_id", paramMap.get("pro_id"));
		params.put("otherid", paramMap.get("otherid"));
		params.put("agnecyid", paramMap.get("agencyid"));

		if(paramMap.get("jp") !=null && "1".equals(paramMap.get("jp"))){
			requestData(params, 2, "http://www.shop.example/products/stdshow");
		}else{
			requestData(params, 2, "http://www.shop.example/products/ProductStory");
		}

	}

	/**
	 * 显示更多菜单
	 */
	void showMenuPopup() {
		popupView = LayoutInflater.from(this).inflate(R.layout.popup_menu_list, null);
		popupWindow.setContentView(popupView);
		// The background drawable together with outside-touchable lets a touch outside the popup
		// dismiss it; the list content is inflated afresh on every call.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.popup_menu_item, menuItems);
		ListView menuListView = (ListView) popupView.findViewById(R.id.lv_popup_menu);
		menuListView.setAdapter(adapter);
		popupWindow.setFocusable(true);
		// Placed from the window's bottom-left, offset by a quarter of the recommend button's
		// width and by its height plus 50 pixels; a 200 by 80 button gives offsets 50 and 130.
		popupWindow.showAtLocation(recommendButton, Gravity.LEFT | Gravity.BOTTOM, recommendButton.getWidth() / 4, recommendButton.getHeight() + 50);
		menuListView.setOnItemClickListener(new ProfileShopgoodsItemClickListener(this));
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // Only request code 1 with RESULT_OK rebuilds the views and repeats the load,
                // which reloads the page and refills a new paramMap.
                if(RESULT_OK == resultCode){
                    initViews();
                    loadData();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_shopgoods_mini_site);
        AppApplication.getInstance().addActivity(this);
        initViews();
        loadData();
    }
}
