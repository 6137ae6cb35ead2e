/*
 * Feeds a list view with product categories, one row per ProductCate showing its image and name.
 * Rows are recycled: a CategoryHolder caches the row's two views in the view's tag so later binds
 * skip the lookups, and each bind reloads the image through Glide with disk caching.
 */
package com.dordevio.jvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.parser.ProductCate;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ProductCate> productcates;

	public CategoryAdapter(Context context, ArrayList<ProductCate> list) {
		this.context = context;
		this.productcates = list;
	}

	@Override
	public final int getCount() {
		return productcates.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the ProductCate; getItemId does the same.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		CategoryHolder holder;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder built; otherwise the holder cached in the tag is reused.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.category_listview_item, null);
			holder = new CategoryHolder(CategoryAdapter.this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.category_listview_item_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.category_listview_item_text);
			convertView.setTag(holder);// 通过tag将处理的结果缓存起来
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}

		ProductCate category = productcates.get(position);

		// 通过glide加载图片并缓存到磁盘
		Glide.with(context).load("http://catalog.example" + category.getCateimg_url())
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);

		holder.name.setText(category.getCategory_name());

		return convertView;
	}

}
