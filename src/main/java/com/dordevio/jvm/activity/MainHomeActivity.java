/*
 * Shows a home screen with an image banner at the top and a grid of products below, both filled
 * from server data. onCreate sizes the banner header and creates the product and push lists once.
 * It then wires the pull-to-refresh, grid, pager and page-change listeners and calls loadProducts
 * for the first page. loadProducts posts the request and hands the reply to a callback built with
 * this activity and the requested page. updateBannerViews rebuilds the banner pages and indicator
 * dots from pushes and starts the auto-scroll timer. Every helper listener and handler is built
 * with this activity, alongside its package-visible fields such as products, pushes, pushViews and
 * autoScroll.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.ProductAdapter;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.parser.HomeProducts;
import com.dordevio.jvm.parser.HomePush;
import com.dordevio.jvm.widget.NigGridview;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 橱窗首页，展示推送消息广告和商品列表
 *
 */
public class MainHomeActivity extends BaseActivity {

    protected int currentPage;
    int sectionIndex; // 当前广告页的序号

    Context context; // 当前页面的 Context
    private NigGridview productGrid; // 产品列表
    private RelativeLayout headerLayout; // Banner 广告页面的大小由该元素控制
    ProductAdapter productAdapter; // 产品适配器实例

    ViewPager viewPager; // 广告栏的 ViewPager 对象
    BannerPagerAdapter pagerAdapter; // 广告 PagerAdapter
    LinearLayout indicatorLayout; // 指示点的父布局
    ArrayList<LinearLayout> pushViews; // 用来展示广告推送的每一页

    /**
     * 加载更多时传入的页码标志，此时以已有产品数量作为偏移
     */
    int loadMorePage = 1;

    /**
     * 首次加载时传入的页码标志
     */
    int firstLoadPage = 0;

    /**
     * Four entries, all the same loading drawable.
     */
    private final int[] bannerIcons = new int[] { R.drawable.icon_loading_default,
            R.drawable.icon_loading_default, R.drawable.icon_loading_default,
            R.drawable.icon_loading_default,
    };

    ArrayList<HomeProducts> products; // 首页产品数据源
    ArrayList<HomePush> pushes; // 首页广告数据源

    /**
     * 首页数据加载处理
     */
    Handler refreshHandler;
    /**
     * Set true by updateBannerViews only when there are at least two pushes, and cleared in
     * onDestroy, so nothing scrolls before banner data has arrived.
     */
    boolean autoScroll = false; // 是否自动滚动

    /**
     * 自动滚动处理者
     */
    Handler scrollHandler = new BannerAutoScrollHandler(MainHomeActivity.this);

    /**
     * 加载产品数据
     *
     * @param page 预加载的页码
     */
    void loadProducts(int page) {
        try {
            RequestParams params = new RequestParams();
            // Page 1 (loadMorePage) sends the current product count as the "page" value, so the
            // server receives an offset rather than a page index: with 20 products already shown
            // it sends "20". Any other page, such as firstLoadPage 0, sends no page parameter and
            // shows the blocking loading dialog instead.
            if (page == loadMorePage) {
                params.put("page", String.valueOf(products.size())); // add data offset
            } else {
                showLoadingDialog(getString(R.string.network_processing));
            }
            String url = "http://api.example/products/mainpage";
            // The requested page travels with the activity into the callback that receives the
            // response.
            new HttpClient().post(this, url, params, new HomeDataCallback(MainHomeActivity.this, page));
        } catch (Exception e) {
            // Dismissing here covers the first-load case, where the dialog was shown before the
            // request failed to start; a load-more never showed one.
            dismissLoadingDialog();
            showToast(e.getMessage());
        }
    }

    /**
     * 根据广告数据重建广告页面和指示点
     */
    void updateBannerViews() {
        System.out.println("pushs.size()" + pushes.size());
        indicatorLayout.removeAllViews();
        // With zero or one push there is nothing to rotate, so auto-scroll stays off. Otherwise
        // any pending message 0 is removed first so repeated rebuilds never stack timers, and one
        // new message is queued 2000 ms ahead.
        if (pushes.size() <= 1) {
            autoScroll = false;
        } else {
            autoScroll = true;
            scrollHandler.removeMessages(0);
            scrollHandler.sendEmptyMessageDelayed(0, 2000L);
        }
        for (int i = 0; i < pushes.size(); i++) {
            LinearLayout pageLayout = new LinearLayout(this);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Push image paths are relative and get the server host prefixed; Glide keeps both the
            // source and the resized image in its disk cache.
            Glide.with(context)
                    .load("http://api.example" + pushes.get(i).getImage_url())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            pageLayout.addView(imageView);
            pageLayout.setOnClickListener(new PushBannerClickListener(MainHomeActivity.this));
            pushViews.add(pageLayout);

            // indicator dot
            ImageView dotView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = 20;
            dotView.setLayoutParams(params);
            dotView.setBackgroundResource(R.drawable.point_bg);
            // Only the first dot starts enabled, marking page 0 as current.
            if (i == 0) {
                dotView.setEnabled(true);
            } else {
                dotView.setEnabled(false);
            }
            indicatorLayout.addView(dotView);
        }
    }

    /**
     * 首页加载时执行的 onCreate() 方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_main_home);
        context = this;
        // init Handler
        if (refreshHandler == null) {
            refreshHandler = new HomeDataHandler(MainHomeActivity.this);
        }

        // pull-down event listener
        PullToRefreshLayout layout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        layout.setOnRefreshListener(new HomeRefreshListener(MainHomeActivity.this, (byte) 0));

        // init header's layout params
        headerLayout = (RelativeLayout) findViewById(R.id.home_header);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout
                .getLayoutParams();
        // The banner height follows the screen width at a 16:5 ratio with integer math: a 1080 px
        // wide screen gives 1080*5/16 = 337 px.
        layoutParams.height = ActivityHelper.getScreenWidth(this) * 5 / 16;

        productGrid = (NigGridview) findViewById(R.id.product_grid_main);

        // init products' data and adapter
        if (products == null) {
            // products must exist before loadProducts runs, because the load-more branch reads its
            // size; the adapter wraps this same list.
            products = new ArrayList<HomeProducts>();
            pushes = new ArrayList<HomePush>();
            productAdapter = new ProductAdapter(MainHomeActivity.this, products);
            productGrid.setAdapter(productAdapter);
            productGrid.setFocusable(false);
        }

        // product item click listener
        productGrid.setOnItemClickListener(new ProductItemClickListener(MainHomeActivity.this));

        // find viewpager's place
        viewPager = (ViewPager) findViewById(R.id.home_view_pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);

        // init pushViews & pagerAdapter
        if (pushViews == null) {
            pushViews = new ArrayList<LinearLayout>();
            // A single empty page gives the pager something to show before banner data arrives.
            LinearLayout initialView = new LinearLayout(MainHomeActivity.this);
            pushViews.add(initialView);
            pagerAdapter = new BannerPagerAdapter(MainHomeActivity.this, (byte) 0);
            viewPager.setAdapter(pagerAdapter);
        }

        viewPager.setOnPageChangeListener(new BannerPageChangeListener(MainHomeActivity.this));

        try {
            loadProducts(firstLoadPage);
        } catch (Exception e) {
            e.printStackTrace();
        } // pull latest data from server
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        autoScroll = false;
        // The loading dialog is dismissed so it is not left on a destroyed window, and the
        // activity leaves the application's activity list it joined in onCreate.
        dismissLoadingDialog();
        AppApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
