/*
 * Holds the four TextViews of one CustomerAdapter row, so they are found once per inflated view.
 */
package com.dordevio.jvm.adapter;

import android.widget.TextView;

final class CustomerViewHolder {
    final CustomerAdapter adapter;
    TextView name;
    TextView quantity;
    TextView mobile;
    TextView totalPrice;

    CustomerViewHolder(CustomerAdapter adapter) {
        this.adapter = adapter;
    }
}
