/*
 * Confirms shipment of an order from the ship dialog. A click checks that an express company is
 * shown and a tracking number entered, and shows a toast for the first one missing. If the network
 * is up, it then posts the order id, the tracking number and the selected company code through
 * OrderManagerActivity.postOrderAction with action 0. The user id, the token and the request
 * params are set up once, when the listener is built.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.http.RequestParams;

/**
 * Listener for confirm ship order button
 */
final class ShipOrderConfirmListener implements OnClickListener {
	
	private final Dialog dialog;
	private final EditText input;
	private final String orderId;
	String userId;
	String token;
	RequestParams params; 
	private final int position;
	private final TextView companyView;
	
	ShipOrderConfirmListener(Dialog dialog, EditText input, String orderId, int position, TextView companyView) {
		this.dialog = dialog;
		this.input = input;
		this.orderId= orderId;
		this.position = position;
		this.companyView = companyView;
		params = new RequestParams();
		// Credentials are read at construction; missing values become empty strings.
		userId = SharedPrefsHelper.getString(OrderManagerActivity.instance, "user_id", "");
		token = SharedPrefsHelper.getString(OrderManagerActivity.instance, "tokens", "");
	}

	@Override
	public final void onClick(View v) {
		boolean valid = true;
		// The company is checked before the number, so a click shows at most one toast.
		if (companyView.getText().toString().trim().isEmpty()) {
			valid = false;
			OrderManagerActivity.instance.showToast("请选择物流公司");
		} else if (input.getText().toString().trim().isEmpty()) {
			valid = false;
			OrderManagerActivity.instance.showToast("请填写物流号");
		}
		if (valid) {
			String logisticsNum = input.getText().toString().trim();
			// With no network only a toast appears, but the dialog still closes below.
			if (!NetworkUtil.isNetworkAvailable(OrderManagerActivity.instance)) {
				OrderManagerActivity.instance.showToast(OrderManagerActivity.instance.getString(R.string.net_error_tip));
			} else {
				params.put("uid", userId);
				params.put("token", token);
				params.put("orderid", orderId);
				params.put("express_num", logisticsNum);
				// The company code comes from expressCompanies at selectedCompanyIndex, the position last
				// picked in the popup.
				params.put("expresscom", OrderManagerActivity.expressCompanies.get(OrderManagerActivity.selectedCompanyIndex).getCode());
				OrderManagerActivity.postOrderAction(OrderManagerActivity.instance, 0, position, params, "https://api.shop.example/orders/sendorder");
			}
			// The dialog is dismissed after any valid click, whether or not it sent; an invalid
			// click keeps the dialog open for correction.
			dialog.dismiss();
		}
	}

}
