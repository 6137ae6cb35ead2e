/*
 * Shows the user's payment detail history in a pull-to-refresh list backed by paymentList and
 * PaymentAdapter. onCreate creates the list, binds the adapter and runs an initial load. Later
 * loads pass loadMoreFlag, so the server gets the current list size as the page offset.
 * PaymentDetailsResponseHandler receives the reply, and updateEmptyView toggles the empty hint
 * based on the list size.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.PaymentAdapter;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.parser.PaymentDetails;
import com.dordevio.jvm.widget.NoScrollListView;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class PaymentDetailsActivity extends BaseActivity {
	LinearLayout emptyLayout;
	private NoScrollListView paymentListView;
	PaymentAdapter paymentAdapter;
	private LinearLayout backLayout;
	Handler loadHandler;
	/**
	 * Load modes for loadPayments: 0 starts fresh with a loading dialog, and 1 appends the next
	 * page.
	 */
	int initialFlag = 0;
	int loadMoreFlag = 1;
	ArrayList<PaymentDetails> paymentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_details);
		AppApplication.getInstance().addActivity(this);
		backLayout = (LinearLayout) findViewById(R.id.backLayout);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_payment_empty);
		paymentListView = (NoScrollListView) findViewById(R.id.list_payment);
		backLayout.setOnClickListener(new PaymentDetailsClickListener(this));
		PullToRefreshLayout refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout
				.setOnRefreshListener(new PaymentDetailsRefreshListener(this));
		if (loadHandler == null) {
			loadHandler = new PaymentDetailsHandler(this);
		}
		// Init data
		if (paymentList == null) {
			// paymentList is null only when the activity is first created, so this initial load
			// runs once per instance.
			paymentList = new ArrayList<PaymentDetails>();
			paymentAdapter = new PaymentAdapter(this, paymentList);
			paymentListView.setAdapter(paymentAdapter);
			loadPayments(initialFlag);
		}
	}

	private void loadPayments(int flag) {
		try {
			RequestParams params = new RequestParams();
			String uid = SharedPrefsHelper.getString(this, "user_id", "");
			String token = SharedPrefsHelper.getString(this, "tokens", "");
			params.put("uid", uid);
			params.put("token", token);
			// With 15 entries loaded, a load-more sends pg "15". The initial load sends no pg and
			// shows the loading dialog instead.
			if (flag == loadMoreFlag) {
				params.put("pg", paymentList.size() + "");
			} else {
				showLoadingDialog(getString(R.string.local_loading));
			}
			new HttpClient().post(PaymentDetailsActivity.this,
					"https://www.shop.example/user/ViewDetailList", params,
					new PaymentDetailsResponseHandler(this));
		} catch (Exception e) {
			dismissLoadingDialog();
			showToast(e.getMessage());
		}
	}

	/**
	 * Static entry point that lets classes in the package trigger the private loader.
	 */
	static void startLoadPayments(PaymentDetailsActivity activity, int flag) {
		activity.loadPayments(flag);
	}

	/**
	 * 没有明细时显示空白提示
	 */
	static void updateEmptyView(PaymentDetailsActivity activity) {
		// Only the hint's visibility changes; the list view itself is left as it is.
		if (activity.paymentList.size() <= 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		} else {
			activity.emptyLayout.setVisibility(View.GONE);
		}
	}
}
