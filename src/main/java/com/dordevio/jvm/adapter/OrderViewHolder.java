/*
 * Holds the image and three TextViews of one OrderAdapter row, so getView looks them up once per
 * inflated view.
 */
package com.dordevio.jvm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderViewHolder {
    final OrderAdapter adapter;
    ImageView icon;
    TextView time;
    TextView name;
    TextView status;

    OrderViewHolder(OrderAdapter adapter) {
        this.adapter = adapter;
    }
}
