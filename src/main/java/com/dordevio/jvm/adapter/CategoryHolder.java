/*
 * Caches a category row's image and name views so CategoryAdapter can rebind recycled rows without
 * lookups.
 */
package com.dordevio.jvm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 分类商品视图持有者
 * 
 */
final class CategoryHolder {
	final CategoryAdapter adapter;
 
	CategoryHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView image;
	TextView name;
}
