/*
 * Deletes the icon at the position captured at bind time from the adapter's list, then
 * notifyDataSetChanged makes the grid rebind every cell.
 */
package com.dordevio.jvm.adapter;

import android.view.View;

/**
 * 删除图片的点击监听器
 * 
 */
final class ShopIconDeleteListener implements View.OnClickListener {
	private final int position;
	final ShopIconAdapter adapter;

	ShopIconDeleteListener(ShopIconAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.shopicons.remove(position);
		adapter.notifyDataSetChanged();
	}

}
