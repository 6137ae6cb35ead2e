/*
 * Caches a close-list row's views, with its details and close buttons, so OrderCloseAdapter can
 * rebind recycled rows without lookups.
 */
package com.dordevio.jvm.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderCloseHolder {
	final OrderCloseAdapter adapter;

	OrderCloseHolder(OrderCloseAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView mobile;
	TextView title;
	TextView spec;
	TextView quantity;
	TextView freight;
	TextView price;
	Button detailsButton;
	Button closeButton;
}
