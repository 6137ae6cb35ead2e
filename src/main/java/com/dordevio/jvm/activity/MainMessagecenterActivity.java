/*
 * Shows the message-center screen with entries for orders, earnings and customers, and asks the
 * server for fresh data each time the screen comes to the front. onCreate registers the activity
 * and publishes it in the static instance field. It also creates the refresh handler and attaches
 * one listener object per entry. onResume then posts the stored user id and token and passes the
 * reply to a callback bound to this activity.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;

/**
 * 用户消息中心整体活动
 *
 */
public class MainMessagecenterActivity extends BaseActivity {

    /**
     * Set in onCreate to the most recently created screen, giving static access to it; nothing
     * here clears it.
     */
    public static MainMessagecenterActivity instance = null;

    private LinearLayout orderLayout; // 订单管理
    private LinearLayout earningsLayout; // 累计收入
    private LinearLayout customerLayout; // 客户管理

    TextView titleView; // 消息中心标题
    Handler refreshHandler; // 异步请求后更新界面的处理器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_messagecenter);
        AppApplication.getInstance().addActivity(this);
        instance = this;

        // init refresh handler if not exist
        if (refreshHandler == null) {
            refreshHandler = new MessageCenterHandler(MainMessagecenterActivity.this);
        }

        // get views
        titleView = (TextView) findViewById(R.id.message_center_title);
        earningsLayout = (LinearLayout) findViewById(R.id.ll_earnings);
        customerLayout = (LinearLayout) findViewById(R.id.linearLayout_CustomerManagement_messageCenter);
        orderLayout = (LinearLayout) findViewById(R.id.linearLayout_OrderManager_messageCenter);

        // register click listener
        orderLayout.setOnClickListener(new MessageCenterClickListener(MainMessagecenterActivity.this, (byte) 0));
        earningsLayout.setOnClickListener(new MessageCenterClickListener(MainMessagecenterActivity.this, (byte) 0));
        customerLayout.setOnClickListener(new MessageCenterClickListener(MainMessagecenterActivity.this, (byte) 0));

    }

    /**
     * 页面显示时读取数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without a network only a toast is shown and no request is made; the check runs on every
        // resume, so coming back with a connection retries.
        if (!NetworkUtil.isNetworkAvailable(MainMessagecenterActivity.this)) {
            showToast(getString(R.string.network_not_connected));
        } else {
            try {
                HttpClient client = new HttpClient();
                RequestParams params = new RequestParams();

                // Missing preferences fall back to empty strings, so the request still carries uid
                // and token, only empty.
                String uid = SharedPrefsHelper.getString(this, "user_id", "");
                String token = SharedPrefsHelper.getString(this, "tokens", "");
                params.put("uid", uid);
                params.put("token", token);

                String updateUrl = "http://api.example/ActiveMain/MyMng";
                client.post(MainMessagecenterActivity.this, updateUrl, params,
                        new MessageCenterCallback(MainMessagecenterActivity.this));
            } catch (Exception e) {
                showToast(e.getMessage());
            }
        }

    }

}
