/*
 * Lists product categories. onCreate binds an empty category list to a CategoryAdapter, posts a
 * category request with empty parameters, and passes the response to CategoryResponseHandler,
 * which is constructed with this activity. The message handler and the click listeners also
 * receive this activity.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.CategoryAdapter;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.parser.ProductCate;

import java.util.ArrayList;

public class NigaddtypesActivity extends BaseActivity {
    /**
     * 产品类别列表
     */
    private ListView listView;
    /**
     * 头部返回按钮
     */
    private LinearLayout backLayout;

    Intent intent;
    ArrayList<ProductCate> productCates;
    CategoryAdapter adapter;
    String defaultText = "未填写";
    Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dnig_addtypes);
        AppApplication.getInstance().addActivity(this);
        if (handler == null) {
            handler = new CategoryMessageHandler(this);
        }
        intent = getIntent();
        listView = (ListView) findViewById(R.id.list_dnig_addtypes);
        backLayout = (LinearLayout) findViewById(R.id.linear_header_backbtn);
        // On a new instance the list is null, so the adapter is always bound before the request is
        // sent.
        if (productCates == null) {
            productCates = new ArrayList<ProductCate>();
            adapter = new CategoryAdapter(this, productCates);
            listView.setAdapter(adapter);
        }
        try {
            RequestParams params = new RequestParams();
            HttpClient httpClient = new HttpClient();
            httpClient.post(this, "http://shop.example/products/productCate", params, new CategoryResponseHandler(this));
        } catch (Exception e) {
            showToast(e.getMessage());
        }
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
        backLayout.setOnClickListener(new BackClickListener(this));
    }
}
