/*
 * Groups one product row's image, name, price and quantity views with the ProductAdapter that owns
 * the row.
 */
package com.dordevio.jvm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one product row's views so reuse skips the findViewById lookups.
 */
final class ProductHolder {
	final ProductAdapter owner;

	ProductHolder(ProductAdapter owner) {
		this.owner = owner;
	}

	ImageView image;
	TextView name;
	TextView price;
	TextView quantity;
}
