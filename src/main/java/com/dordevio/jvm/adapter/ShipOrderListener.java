/*
 * Turns a click on a view whose tag holds a list index into OrderManagerActivity's edit dialog for
 * the order at that index.
 */
package com.dordevio.jvm.adapter;

import android.view.View;

import com.dordevio.jvm.activity.OrderManagerActivity;

final class ShipOrderListener implements View.OnClickListener {
	final OrderButtonsAdapter adapter;

	ShipOrderListener(OrderButtonsAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Opens the activity's edit dialog for the order at the tag's index.
	 */
	@Override
	public final void onClick(View v) {
		// The tag must be the row position written as a number; a null tag or non-numeric text
		// throws here.
		int index = Integer.parseInt(v.getTag().toString());
		OrderManagerActivity.showEditDialog(index, adapter.orders
				.get(index).getOrderid());
	}
}
