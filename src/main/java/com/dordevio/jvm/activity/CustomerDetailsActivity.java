/*
 * Shows one customer's details and order list. onCreate reads the CustomerMgm passed under the
 * extra CustomerMgm and shows its quantity and total price. It binds an empty orders list to
 * OrderAdapter and posts uid, token and customer_uid to the detail endpoint, and
 * CustomerDetailResponseHandler receives the reply while the loading dialog is up. Row taps go to
 * OrderItemClickListener, clicks on back, phone and remark go to CustomerDetailsClickListener, and
 * an edited remark comes back through onActivityResult under request code 1.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.OrderAdapter;
import com.dordevio.jvm.common.TwoButtonDialog;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.parser.CusmgmOrder;
import com.dordevio.jvm.parser.CustomerMgm;
import com.dordevio.jvm.widget.NoScrollListView;

import java.util.ArrayList;

public class CustomerDetailsActivity extends BaseActivity {
	private LinearLayout	backLayout,phoneLayout,remarkLayout;
	private NoScrollListView orderListView;
	private final int		requestCode	= 1;
	private Dialog			dialog		= null;
	
	TextView quantityText,totalPriceText,nameText,phoneText,addressText,remarkText;

	
	
	/**
	 * The same list object is given to OrderAdapter, so entries added to it later are the ones the
	 * adapter holds.
	 */
	ArrayList<CusmgmOrder> orders;

	OrderAdapter orderAdapter;

	Handler handler;
	CustomerMgm customer;

	// Offers to call or to copy the customer's number
	void showPhoneDialog() {
		new TwoButtonDialog(this, "\u62e8\u6253\u7535\u8bdd", "\u590d\u5236\u53f7\u7801").setCallback(new ContactActionListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 1:
			// Only RESULT_OK under request code 1 updates the remark; an empty content shows the
			// placeholder label instead of a blank line.
			if(resultCode==RESULT_OK){
				String remark = data.getStringExtra("content");
				if("".equals(remark)){
					remarkText.setText("客户备注");
				}
				else{
					remarkText.setText(data.getStringExtra("content"));
				}
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_details);
		AppApplication.getInstance().addActivity(this);
		backLayout = (LinearLayout)findViewById(R.id.header_return_ll);
		phoneLayout = (LinearLayout)findViewById(R.id.customer_details_phone_ll);
		orderListView = (NoScrollListView)findViewById(R.id.customer_details_order_lv);
		quantityText = (TextView)findViewById(R.id.customer_details_quantity_tv);
		totalPriceText = (TextView)findViewById(R.id.customer_details_totalprice_tv);
		nameText = (TextView)findViewById(R.id.customer_details_customer_name_tv);
		phoneText = (TextView)findViewById(R.id.customer_details_customer_phone_tv);
		addressText = (TextView)findViewById(R.id.customer_details_customer_location_tv);
		remarkText = (TextView)findViewById(R.id.customer_details_customer_remark_tv);
		remarkLayout = (LinearLayout)findViewById(R.id.customer_details_remark_ll);

		backLayout.setOnClickListener(new CustomerDetailsClickListener(this, (byte) 0));
		remarkLayout.setOnClickListener(new CustomerDetailsClickListener(this, (byte) 0));
		phoneLayout.setOnClickListener(new CustomerDetailsClickListener(this, (byte) 0));
		orderListView.setOnItemClickListener(new OrderItemClickListener(this));
		if(handler == null){
			handler = new CustomerDetailHandler(this);
		}
		if(customer == null){
			// The extras must hold a CustomerMgm under this key; its quantity and total price are
			// shown before the order request is sent.
			customer = (CustomerMgm)getIntent().getExtras().getSerializable("CustomerMgm");
			quantityText.setText(customer.getQuantity());
			totalPriceText.setText(customer.getTotalprice());
		}
		if(orders == null){
			orders = new ArrayList<CusmgmOrder>();
			orderAdapter = new OrderAdapter(this,orders);
			orderListView.setAdapter(orderAdapter);
			try {
				// The loading dialog goes up before the request is built; if building or posting
				// throws, the dialog is dismissed here and the message is shown as a toast.
				showLoadingDialog(getString(R.string.order_details_loading));

				RequestParams param = new RequestParams();
				
				String user_id = SharedPrefsHelper.getString(this,"user_id", "");
	
				String token = SharedPrefsHelper.getString(this,"tokens", "");
				
				param.put("uid", user_id);
				param.put("token", token);
				
				
				// customer_uid comes from the customer read above, so the request depends on that
				// extra being present.
				param.put("customer_uid", customer.getCustomer_uid());
				
				new HttpClient().post(this,"http://service.example/user/CustomerDetail",param,new CustomerDetailResponseHandler(this));
			} catch (Exception e) {
				dismissLoadingDialog();
				showToast(e.getMessage());
			}
		}
	}

}
