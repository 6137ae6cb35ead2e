/*
 * Shows product categories in a grid using the same steps as the list screen. An empty category
 * list is bound to a CategoryAdapter and a category request with empty parameters is posted. The
 * response handler, message handler and listeners are all constructed with this activity. Setup
 * also reads a string array of classify names and builds a local table of classify drawables.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.CategoryAdapter;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.parser.ProductCate;

import java.util.ArrayList;

public class NiggoodsClassifyActivity extends BaseActivity {
    /**
     * 产品类别列表
     */
    private GridView gridView;
    /**
     * 头部返回按钮
     */
    private LinearLayout backLayout;

    Intent intent;
    ArrayList<ProductCate> productCates;
    CategoryAdapter adapter;
    String defaultText = "未分类";
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dnig_goodsclassify);
        AppApplication.getInstance().addActivity(this);
        // handler is null on every new instance, so a GoodsClassifyMessageHandler is always
        // created here.
        if (handler == null) {
            handler = new GoodsClassifyMessageHandler(this);
        }
        intent = getIntent();
        // Names come from the goodsclassifynames resource array, while the drawable table below is
        // a fixed array with its own order.
        String[] names = this.getResources().getStringArray(R.array.goodsclassifynames);
        int[] classifyimages = {R.drawable.bg_dnig_goodsclassifyimage_01, R.drawable.bg_dnig_goodsclassifyimage_02,
                R.drawable.bg_dnig_goodsclassifyimage_03, R.drawable.bg_dnig_goodsclassifyimage_04,
                R.drawable.bg_dnig_goodsclassifyimage_05, R.drawable.bg_dnig_goodsclassifyimage_06,
                R.drawable.bg_dnig_goodsclassifyimage_07, R.drawable.bg_dnig_goodsclassifyimage_density,
                R.drawable.bg_dnig_goodsclassifyimage_12b, R.drawable.bg_dnig_goodsclassifyimage_another,
                R.drawable.bg_dnig_goodsclassifyimage_car, R.drawable.bg_dnig_goodsclassifyimage_check,
                R.drawable.bg_dnig_goodsclassifyimage_communications, R.drawable.bg_dnig_goodsclassifyimage_energysaving,
                R.drawable.bg_dnig_goodsclassifyimage_flower, R.drawable.bg_dnig_goodsclassifyimage_gift,
                R.drawable.bg_dnig_goodsclassifyimage_hardware, R.drawable.bg_dnig_goodsclassifyimage_health,
                R.drawable.bg_dnig_goodsclassifyimage_litringlroom, R.drawable.bg_dnig_goodsclassifyimage_mask,
                R.drawable.bg_dnig_goodsclassifyimage_medicine, R.drawable.bg_dnig_goodsclassifyimage_toy
        };
        gridView = (GridView) findViewById(R.id.grid_dnig_goodsclassify);
        backLayout = (LinearLayout) findViewById(R.id.linear_header_backbtn);
        // The adapter is bound to the still-empty list before the request is posted, so the grid
        // starts empty.
        if (productCates == null) {
            productCates = new ArrayList<ProductCate>();
            adapter = new CategoryAdapter(this, productCates);
            gridView.setAdapter(adapter);
        }
        try {
            RequestParams params = new RequestParams();
            HttpClient httpClient = new HttpClient();
            httpClient.post(this, "http://shop.example/products/productCate", params, new GoodsClassifyResponseHandler(this));
        } catch (Exception e) {
            showToast(e.getMessage());
        }
        gridView.setOnItemClickListener(new GoodsClassifyItemClickListener(this));
        backLayout.setOnClickListener(new GoodsClassifyClickListener(this));
    }
}
