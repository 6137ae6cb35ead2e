/*
 * Holds the image and three TextViews of one PaymentAdapter row, so getView looks them up once per
 * inflated view.
 */
package com.dordevio.jvm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PaymentViewHolder {
    final PaymentAdapter adapter;
    ImageView icon;
    TextView contacts;
    TextView date;
    TextView price;

    PaymentViewHolder(PaymentAdapter adapter) {
        this.adapter = adapter;
    }
}
