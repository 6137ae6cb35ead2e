package com.dordevio.jvm.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached row views for OrderAdapter2, stored as the row view's tag.
 */
final class OrderHolder {
	final OrderAdapter2 adapter;

	OrderHolder(OrderAdapter2 adapter) {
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
