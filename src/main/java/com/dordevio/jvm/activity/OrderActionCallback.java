/*
 * Confirm handler for an order action dialog: on confirm it builds a request from the stored user
 * id, the token and the order id, and posts it through OrderManagerActivity.postOrderAction.
 * Action 1 posts to the delete endpoint and action 2 to the back-order endpoint, each passing its
 * action number and row position on; any other action sends nothing, and cancel does nothing.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.TripleTextDialogCallback;
import com.dordevio.jvm.http.RequestParams;

/**
 * Callback for order actions
 */
final class OrderActionCallback implements TripleTextDialogCallback {

	private final int action;
	private final String orderId;
	private final int position;
	
	/**
	 * Constructor
	 * 
	 * @param action the action number
	 * @param orderId the order id
	 * @param position the order's row in its list
	 */
	OrderActionCallback(int action, String orderId, int position) {
		this.action = action;
		this.orderId = orderId;
		this.position = position;
	}
	
	@Override
	public final void onConfirm() {
		RequestParams params = new RequestParams();
		// Missing preferences fall back to empty strings, so the request still goes out, with
		// blank credentials.
		String userId = SharedPrefsHelper.getString(OrderManagerActivity.instance, "user_id", "");
		String token = SharedPrefsHelper.getString(OrderManagerActivity.instance, "tokens", "");
		switch (action) {
		case 1:
			// delete the order
			params.put("uid", userId);
			params.put("token", token);
			params.put("orderid", orderId);
			OrderManagerActivity.postOrderAction(OrderManagerActivity.instance, 1, position, params, "https://api.shop.example/orders/delorder");
			break;
		case 2:
			params.put("uid", userId);
			params.put("token", token);
			params.put("orderid", orderId);
			OrderManagerActivity.postOrderAction(OrderManagerActivity.instance, 2, position, params, "https://api.shop.example/orders/backorder");
			break;
		}
	}

	@Override
	public final void onCancel() {
		// do nothing
	}

}
