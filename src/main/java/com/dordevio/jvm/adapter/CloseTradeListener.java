/*
 * Close-button click handler for OrderCloseAdapter rows: it parses the row index from the button's
 * tag and asks OrderManagerActivity to confirm closing that order, passing 1.
 */
package com.dordevio.jvm.adapter;

import android.view.View;

import com.dordevio.jvm.activity.OrderManagerActivity;

final class CloseTradeListener implements View.OnClickListener {
	final OrderCloseAdapter adapter;

	CloseTradeListener(OrderCloseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		int index = Integer.parseInt(v.getTag().toString());
		OrderManagerActivity.showConfirmDialog(index, adapter.orders
				.get(index).getOrderid(), "确定要关闭该交易吗？", 1);
	}
}
