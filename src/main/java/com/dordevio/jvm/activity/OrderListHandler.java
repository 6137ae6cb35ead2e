package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.parser.Order;

import org.json.JSONObject;

final class OrderListHandler extends Handler {

	final OrderManagerActivity activity;
	
	OrderListHandler(OrderManagerActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message message) {
		String content = (String) message.obj;
		try {
			// An empty body or the literal text null is dropped before any JSON parsing.
			if (content.equals("") || content.equals("null")) {
				return;
			}
			JSONObject object = new JSONObject(content);
			if (object.getInt("code") == 1) {
				Order order = Order.getInstance();
				// Each what fills one list and notifies its paired adapter: 1 goes to orderListOne
				// with orderAdapterTwo, and 2 goes to orderListTwo with orderAdapter. New orders
				// are appended after the shown ones (a refresh has cleared the list first).
				switch (message.what) {
				case 1:
					activity.orderListOne.addAll(order.getOrderList(object.getJSONArray("data")));
					activity.orderAdapterTwo.notifyDataSetChanged();
					OrderManagerActivity.updateEmptyView(activity);
					break;
				case 2:
					activity.orderListTwo.addAll(order.getOrderList(object.getJSONArray("data")));
					activity.orderAdapter.notifyDataSetChanged();
					OrderManagerActivity.updateEmptyView(activity);
					break;
				case 3:
					activity.orderListThree.addAll(order.getOrderList(object.getJSONArray("data")));
					activity.orderAdapterThree.notifyDataSetChanged();
					OrderManagerActivity.updateEmptyView(activity);
					break;
				case 4:
					activity.orderListFour.addAll(order.getOrderList(object.getJSONArray("data")));
					activity.orderAdapterFour.notifyDataSetChanged();
					OrderManagerActivity.updateEmptyView(activity);
					break;
				}
				activity.dismissLoadingDialog();
			} else {
				activity.dismissLoadingDialog();
				activity.showToast(object.getString("msg"));
			}
		} catch (Exception e) {
			// Bad JSON or a missing key only closes the loading dialog.
			activity.dismissLoadingDialog();
		}
	}

}
