/*
 * Shows the user's own shop: a header with shop name, avatar and three social-account icons, above
 * a WebView that loads the shop's page. onCreate binds the views and gives every clickable row a
 * listener bound to this activity. It then calls loadShopPage, which starts the shop-info request
 * and loads the page with the stored shop id, token and user id. Fetched shop data sits in the
 * static shopInfo field, which showShopInfo copies into the header. onActivityResult reloads
 * either the page or the info depending on which screen returned. reloadPending is set on each
 * page load and cleared through clearReloadPending.
 */
package com.dordevio.jvm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.parser.ShopInfo;
import com.dordevio.jvm.widget.pictureprocessing.CircularImage;

/**
 * 用户空间，显示店铺信息，并在 WebView 中浏览自己的店铺页面
 *
 */
public class MainProfileActivity extends BaseActivity {

    /**
     * 请求码：返回后重新加载店铺页面
     */
    private final int requestCodeShop = 0x0;
    /**
     * 请求码：返回后重新加载店铺信息
     */
    private final int requestCodeEditShop = 0x1;

    LinearLayout refreshLayout; // 店铺页面加载失败时的重新加载按钮
    WebView webView;
    CircularImage avatarView; // 顶部空间头像
    ImageView wechatIcon; // 顶部微信图标
    ImageView qqIcon; // 顶部 QQ 图标
    ImageView weiboIcon; // 顶部微博图标
    private RelativeLayout editShopLayout;
    private RelativeLayout shopNameLayout;
    private RelativeLayout previewShopLayout;
    private RelativeLayout shareShopLayout;
    TextView shopNameView; // 空间的店铺名

    private int[] tabIcons = new int[]{R.drawable.tab_profile_drawable,
            R.drawable.tab_profile_hover_drawable, R.drawable.tab_profile_drawable,
            R.drawable.tab_profile_hover_drawable, R.drawable.tab_profile_drawable};

    private String[] descriptions = new String[]{"原创设计新品，太空棉系服饰", "厚底单鞋", "原创设计新品，太空棉系服饰", "厚底单鞋",
            "原创设计新品，太空棉系服饰"};
    private float[] prices = new float[]{877, 69.8f, 789, 63.3f, 888};

    /**
     * 加载中标志
     */
    private boolean loading = false;

    /**
     * 店铺页面是否需要重新加载
     */
    boolean reloadPending = true;

    /**
     * instance points at the latest created screen, and shopInfo holds the last fetched shop data
     * shared by every instance until onDestroy clears it.
     */
    public static MainProfileActivity instance = null;
    public static ShopInfo shopInfo; // 店铺信息

    private String pendingUrl = "";
    Handler webHandler;

    /**
     * 将店铺信息显示到顶部
     */
    void showShopInfo() {
        // With no shop data the method does nothing at all, the loading dialog included.
        if (shopInfo != null) {
            shopNameView.setText(shopInfo.get("shop_name").toString());
            // The icon path is relative and gets the image server host prefixed; the placeholder
            // shows while it loads.
            Glide.with(this)
                    .load("http://203.0.113.10:9999" + shopInfo.get("icon"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.defualt)
                    .into(avatarView);
            // Each icon takes its selected drawable when the matching field is non-empty and the
            // plain one when it is empty.
            if (shopInfo.get("wechat").toString().length() > 0) {
                wechatIcon.setBackgroundResource(R.drawable.weixinlogo_selected);
            } else {
                wechatIcon.setBackgroundResource(R.drawable.weixinlogo);
            }
            if (shopInfo.get("qq").toString().length() > 0) {
                qqIcon.setBackgroundResource(R.drawable.qqlogo_selected);
            } else {
                qqIcon.setBackgroundResource(R.drawable.qqlogo);
            }
            if (shopInfo.get("weibo").toString().length() > 0) {
                weiboIcon.setBackgroundResource(R.drawable.weibologo_selected);
            } else {
                weiboIcon.setBackgroundResource(R.drawable.weibologo);
            }
            dismissLoadingDialog();
        }
    }

    /**
     * 购物店铺链接，需要 UID / token
     */
    @SuppressLint("SetJavaScriptEnabled")
    final void loadShopPage() {
        // Created on first use only, so repeated page loads reuse one handler.
        if (webHandler == null) {
            webHandler = new ShopInfoHandler(MainProfileActivity.this);
        }

        if (!NetworkUtil.isNetworkAvailable(MainProfileActivity.this)) {
            showToast(getString(R.string.network_not_connected));
        } else {
            loadShopInfo();
            webView.getSettings().setJavaScriptEnabled(true);
            // LOAD_NO_CACHE plus a random parameter set to the current time in milliseconds make
            // each load a fresh fetch: two loads a second apart produce different URLs.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            ActivityHelper.setupWebView(webView);
            String uid = SharedPrefsHelper.getString(MainProfileActivity.this, "user_id", "");
            String token = SharedPrefsHelper.getString(MainProfileActivity.this, "tokens", "");
            String shopid = SharedPrefsHelper.getString(MainProfileActivity.this, "shop_id", "");
            String url = "https://api.example/htmls/shoplist.html?shopid=" + shopid + "&token="
                    + token + "&uid=" + uid + "&random=" + System.currentTimeMillis();
            webView.loadUrl(url);
            // reloadPending goes true after every load request; clearReloadPending is the only
            // place that sets it false.
            reloadPending = true;
            webView.setWebViewClient(new ShopWebViewClient(MainProfileActivity.this));
        }
    }

    /**
     * 加载店铺信息
     */
    private void loadShopInfo() {
        showLoadingDialog(getString(R.string.loading_shop));
        try {
            RequestParams params = new RequestParams();
            String uid = SharedPrefsHelper.getString(MainProfileActivity.this, "user_id", "");
            String token = SharedPrefsHelper.getString(MainProfileActivity.this, "tokens", "");
            params.put("uid", uid);
            params.put("token", token);
            new HttpClient().post(this, "https://api.example/shop/shopinfo",
                    params, new ShopInfoCallback(MainProfileActivity.this));
        } catch (Exception e) {
            dismissLoadingDialog();
        }
    }

    /**
     * Clears reloadPending; loadShopPage is what sets it again.
     */
    void clearReloadPending() {
        reloadPending = false;
    }

    /**
     * 从其他页面返回时，按请求码重新加载店铺页面或店铺信息
     *
     * @param requestCode 请求码
     * @param resultCode  返回码，店铺页面在返回 1 时重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Case labels need compile-time constants, which the private final int fields with
        // constant initialisers are.
        switch (requestCode) {
            case requestCodeShop:
                // Only result code 1 reloads the page, rebuilt with a fresh timestamp the same way
                // loadShopPage builds it but without fetching shop info again. Any other result
                // leaves the page as it is.
                if (resultCode == 1) {
                    String uid = SharedPrefsHelper.getString(MainProfileActivity.this, "user_id", "");
                    String token = SharedPrefsHelper.getString(MainProfileActivity.this, "tokens", "");
                    String url = "https://api.example/htmls/shoplist.html?shopid="
                            + SharedPrefsHelper.getString(MainProfileActivity.this, "shop_id", "") + "&token=" + token + "&uid=" + uid
                            + "&random=" + System.currentTimeMillis();
                    webView.loadUrl(url);
                }
                break;
            case requestCodeEditShop:
                // Returning from the edit screen triggers a new shop-info request; without a
                // network a toast is shown and the method returns at once.
                if (!NetworkUtil.isNetworkAvailable(MainProfileActivity.this)) {
                    showToast(getString(R.string.network_not_connected));
                    return;
                }
                loadShopInfo();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开一次空间，每次都载入 HTML 内容
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_profile);
        AppApplication.getInstance().addActivity(this);
        instance = this;
        webView = (WebView) findViewById(R.id.web_shop);

        // register shop list clicked events
        refreshLayout = (LinearLayout) findViewById(R.id.ll_refresh);
        avatarView = (CircularImage) findViewById(R.id.avatar_image);
        wechatIcon = (ImageView) findViewById(R.id.wechat_icon);
        qqIcon = (ImageView) findViewById(R.id.qq_icon);
        weiboIcon = (ImageView) findViewById(R.id.weibo_icon);
        shopNameView = (TextView) findViewById(R.id.shop_name);
        shopNameLayout = (RelativeLayout) findViewById(R.id.rl_shopNameProfile);
        editShopLayout = (RelativeLayout) findViewById(R.id.rl_editShopProfile);

        // Every clickable row gets its own instance of the same listener class, bound to this
        // activity.
        editShopLayout.setOnClickListener(new ProfileClickListener(MainProfileActivity.this));

        previewShopLayout = (RelativeLayout) findViewById(R.id.rl_previewShopProfile);
        previewShopLayout.setOnClickListener(new ProfileClickListener(MainProfileActivity.this));
        shareShopLayout = (RelativeLayout) findViewById(R.id.rl_ShareShopProfile);
        shareShopLayout.setOnClickListener(new ProfileClickListener(MainProfileActivity.this));
        shopNameLayout.setOnClickListener(new ProfileClickListener(MainProfileActivity.this));
        refreshLayout.setOnClickListener(new ProfileClickListener(MainProfileActivity.this));

        // load shop page
        loadShopPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static shopInfo drops shop data with the screen, so a later instance starts
        // empty until its own request returns.
        shopInfo = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and falls through to the default behaviour only
        // when there is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
