/*
 * Caches an order row's views and its details, revoke and ship buttons in the row's tag, so
 * OrderButtonsAdapter can rebind recycled rows without lookups.
 */
package com.dordevio.jvm.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderButtonsHolder {
	final OrderButtonsAdapter adapter;

	OrderButtonsHolder(OrderButtonsAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView status;
	TextView mobile;
	TextView title;
	TextView spec;
	TextView quantity;
	TextView freight;
	TextView price;
	Button detailsButton;
	Button revokeButton;
	Button shipButton;
}
