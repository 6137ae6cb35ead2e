/*
 * Applies one order change to OrderManagerActivity's lists: msg.what picks the change and msg.arg1
 * is the row index. Afterwards the empty view is refreshed and the loading dialog closed.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

final class OrderManagerMessageHandler extends Handler{
	final OrderManagerActivity	activity;

	OrderManagerMessageHandler(OrderManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		// Example: what 2 with arg1 3 removes the fourth row of orderListOne, while what 0 keeps
		// the row and sets its state to "2".
		switch (msg.what) {
			case 0:
				OrderManagerActivity.instance.orderListOne.get(msg.arg1).setState("2");
				OrderManagerActivity.instance.orderAdapterTwo.notifyDataSetChanged();
				break;
			case 1:
				OrderManagerActivity.instance.orderListTwo.remove(msg.arg1);
				OrderManagerActivity.instance.orderAdapter.notifyDataSetChanged();
				break;
			case 2:
				OrderManagerActivity.instance.orderListOne.remove(msg.arg1);
				OrderManagerActivity.instance.orderAdapterTwo.notifyDataSetChanged();
				break;
			default:
				break;
		}
		// Runs after every case, unknown what values included.
		OrderManagerActivity.updateEmptyView(activity);
		activity.dismissLoadingDialog();
	}

}
