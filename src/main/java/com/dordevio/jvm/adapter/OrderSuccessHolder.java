/*
 * Caches a success row's views, including its status label and single action button, so
 * OrderSuccessAdapter can rebind recycled rows without lookups.
 */
package com.dordevio.jvm.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderSuccessHolder {
	final OrderSuccessAdapter adapter;

	OrderSuccessHolder(OrderSuccessAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView mobile;
	TextView title;
	TextView status;
	TextView spec;
	TextView quantity;
	TextView price;
	Button actionButton;
}
