/*
 * Opens the order-details screen for a tapped row in the customer-details order list. It passes
 * the order's orderid and the fixed type "customer".
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class OrderItemClickListener implements AdapterView.OnItemClickListener{

    OrderItemClickListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
     *      android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        Intent intent = new Intent(this.activity, OrderDetailsActivity.class);
        // position indexes orders directly, so the adapter must show the list in its own order.
        // Because CustomerDetailHandler inserts new orders at index 0, earlier rows shift down.
        intent.putExtra("orderid", this.activity.orders.get(position).getOrderid());
        intent.putExtra("type", "customer");
        this.activity.startActivity(intent);
    }
    
    final CustomerDetailsActivity activity;
}
