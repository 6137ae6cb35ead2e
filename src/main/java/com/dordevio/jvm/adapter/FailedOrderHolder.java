/*
 * Keeps one failed-order row's image, five text views and action button together with the
 * FailedOrderAdapter that built the row, so a reused row can be refilled without finding its views
 * again.
 */
package com.dordevio.jvm.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached row views for FailedOrderAdapter, stored as the row view's tag.
 */
final class FailedOrderHolder {
	final FailedOrderAdapter adapter;

	FailedOrderHolder(FailedOrderAdapter adapter) {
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
