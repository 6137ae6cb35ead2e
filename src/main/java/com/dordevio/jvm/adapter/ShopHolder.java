package com.dordevio.jvm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one product row's views so reuse skips the findViewById lookups.
 */
final class ShopHolder {
	final ProductAdapter owner;

	ShopHolder(ProductAdapter owner) {
		this.owner = owner;
	}

	ImageView image;
	TextView name;
	TextView price;
	TextView quantity;
}
