/*
 * Shows the signed-in user's customers in a list. onCreate wires the back button, item clicks and
 * pull-to-refresh to listener classes, then binds an empty customers list to a CustomerAdapter and
 * requests the first batch. Every request posts the uid and token from shared preferences, and
 * CustomerListResponseHandler receives the reply. The static loadPage and updateEmptyView let
 * other classes in the package ask for more data and swap between the list and the empty view.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.CustomerAdapter;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.parser.CustomerMgm;
import com.dordevio.jvm.widget.NoScrollListView;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class CustomerManagementActivity extends BaseActivity {

	private LinearLayout backButton;
	NoScrollListView listView;
	CustomerAdapter adapter;
	LinearLayout emptyView;
	ArrayList<CustomerMgm> customers;

	Handler handler;
	
	// 页码
	int firstPage = 1;
	int currentPage = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customermanagement);
		AppApplication.getInstance().addActivity(this);
		backButton = (LinearLayout) findViewById(R.id.iv_back);
		backButton.setOnClickListener(new CustomerManagementClickListener(this, (byte) 0));
		listView = (NoScrollListView) findViewById(R.id.cst_lv);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		listView.setOnItemClickListener(new CustomerItemClickListener(CustomerManagementActivity.this));
		
		PullToRefreshLayout refreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        refreshLayout.setOnRefreshListener(new CustomerRefreshListener(this, (byte) 0));

		if (handler == null) {
			handler = new CustomerListHandler(this);
		}
		// The list, adapter and first request are set up only while customers is still null, so
		// each instance builds them once.
		if (customers == null) {
			customers = new ArrayList<CustomerMgm>();
			adapter = new CustomerAdapter(this, customers);
			listView.setAdapter(adapter);
			// currentPage is 0 and firstPage is 1, so this first call takes the dialog branch and
			// sends no pg.
			loadCustomers(currentPage);
		}	
	}

	private void loadCustomers(final int pageType) {
		try {
			RequestParams params = new RequestParams();
			String uid = SharedPrefsHelper.getString(this, "user_id", "");
			String token = SharedPrefsHelper.getString(this, "tokens", "");
			params.put("uid", uid);
			params.put("token", token);
			// When pageType equals firstPage, the count already loaded goes out as pg and no
			// dialog is shown; for example, 20 rows give pg=20. Any other value shows the loading
			// dialog and leaves pg out.
			if(pageType == firstPage) {
				params.put("pg", customers.size()+"");
			}else {	
				showLoadingDialog(getString(R.string.please_wait));
			}
			new HttpClient().post(this, "http://api.example/user/cstmmng", params, new CustomerListResponseHandler(this));
		} catch (Exception e) {
			dismissLoadingDialog();
			showToast(e.getMessage());
		}
	}

	static void loadPage(CustomerManagementActivity activity, int pageType) {
		activity.loadCustomers(pageType);
	}

	// 没有客户时显示空视图
	static void updateEmptyView(CustomerManagementActivity activity) {
		if (activity.customers.size() <= 0) {
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
	}

}
