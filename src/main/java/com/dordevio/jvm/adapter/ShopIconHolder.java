/*
 * Caches a grid cell's image and delete badge for ShopIconAdapter's recycled cells.
 */
package com.dordevio.jvm.adapter;

import android.widget.ImageView;

final class ShopIconHolder {
	final ShopIconAdapter adapter;

	ShopIconHolder(ShopIconAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	ImageView deleteIcon;
}
