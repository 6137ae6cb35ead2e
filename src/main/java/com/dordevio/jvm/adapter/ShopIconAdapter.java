/*
 * Fills a grid with shop images. Each cell shows a local or server image with a delete badge, and
 * the last cell is replaced by a fixed image picked by list size. getView loads the local path
 * first, then the server path if set, which replaces it, and at the last position overrides both
 * with a drawable and hides the badge. Each delete badge gets a ShopIconDeleteListener bound to
 * its position, which edits shopicons and asks the grid to redraw.
 */
package com.dordevio.jvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.activity.NewlyincreasedgoodsdistributionActivity;
import com.dordevio.jvm.parser.Shopicon;

import java.util.List;

public final class ShopIconAdapter extends BaseAdapter {

	private Context context;
	List<Shopicon> shopicons;
	/**
	 * Holder of the cell most recently bound; it is a field shared across getView calls rather
	 * than a local.
	 */
	private ShopIconHolder holder;
	private NewlyincreasedgoodsdistributionActivity activity = new NewlyincreasedgoodsdistributionActivity();
	private static int total;

	public ShopIconAdapter(Context context, List<Shopicon> shopicons) {
		this.context = context;
		this.shopicons = shopicons;
		// total is static, so it holds the size of the list given to whichever adapter was built
		// most recently, across all instances.
		total = shopicons.size();
	}

	public final List<Shopicon> getShopicons() {
		return shopicons;
	}

	@Override
	public final int getCount() {
		return shopicons.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.newlyincreasedgoodsdistribution_gridview_item,
					null);
			holder = new ShopIconHolder(ShopIconAdapter.this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.pic_vital_docou_up_pic_item_image);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.pic_vital_docou_up_pic_can_dele_image);
			convertView.setTag(holder);// 通过tag将处理的结果缓存起来
			
		} else {
			holder = (ShopIconHolder) convertView.getTag();
		}

		Shopicon shopicon = shopicons.get(position);

		// 通过glide加载图片并缓存到磁盘
		Glide.with(context).load(shopicon.getLocalurl())
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);

		if(shopicon.getLocalurl() != null){

			holder.deleteIcon.setVisibility(View.VISIBLE);
		}

		if (shopicon.getUrl() != null) {

			Glide.with(context).load("http://203.0.113.10:9999" + shopicon.getUrl())
					.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
			
			holder.deleteIcon.setVisibility(View.VISIBLE);
		}

		// Only the last cell, or the single cell of a one-item list, takes this branch; for
		// example, with 3 items position 2 gives 2 + 1 == 3, so e4 replaces the image.
		if (shopicons.size() == 1
				|| shopicons.size() == 0
				|| position + 1 == shopicons.size()) {

			// With six or more items no drawable is loaded, but the badge is still hidden below.
			if (shopicons.size() < 6) {

				switch (shopicons.size()) {

				case 1:

					Glide.with(context).load(R.drawable.e5)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holder.image);
					break;

				case 2:

					Glide.with(context).load(R.drawable.e2)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holder.image);
					break;

				case 3:

					Glide.with(context).load(R.drawable.e4)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holder.image);
					break;

				case 4:

					Glide.with(context).load(R.drawable.e3)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holder.image);
					break;

				case 5:

					Glide.with(context).load(R.drawable.e1)
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.into(holder.image);
					break;
				}

			}

			holder.deleteIcon.setVisibility(View.GONE);
		}

		holder.deleteIcon.setOnClickListener(new ShopIconDeleteListener(
				ShopIconAdapter.this, position));

		return convertView;
	}
}
