/*
 * Opens OrderDetailsActivity for the order whose row index is stored in the clicked button's tag.
 */
package com.dordevio.jvm.adapter;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.activity.OrderDetailsActivity;

final class FailedOrderDetailsListener implements View.OnClickListener {
	final FailedOrderAdapter adapter;

	FailedOrderDetailsListener(FailedOrderAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The tag is the row index set in getView; opens details for that order's id.
	 */
	@Override
	public final void onClick(View v) {
		// The tag holds an Integer, which toString and parseInt turn back into an index into the
		// adapter's current orders list.
		int index = Integer.parseInt(v.getTag().toString());
		Intent intent = new Intent(adapter.context, OrderDetailsActivity.class);
		intent.putExtra("orderid", adapter.orders.get(index).getOrderid());
		adapter.context.startActivity(intent);
	}
}
