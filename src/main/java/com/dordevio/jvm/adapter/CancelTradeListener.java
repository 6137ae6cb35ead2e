/*
 * Revoke-button click handler: it turns the position stored in the button's tag back into an
 * index, then asks OrderManagerActivity.showConfirmDialog to confirm revoking that order, passing
 * 2.
 */
package com.dordevio.jvm.adapter;

import android.view.View;

import com.dordevio.jvm.activity.OrderManagerActivity;

final class CancelTradeListener implements View.OnClickListener {
	final OrderButtonsAdapter adapter;

	CancelTradeListener(OrderButtonsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		int index = Integer.parseInt(v.getTag().toString());
		OrderManagerActivity.showConfirmDialog(index, adapter.orders
				.get(index).getOrderid(), "确定要撤销该交易吗？", 2);
	}
}
