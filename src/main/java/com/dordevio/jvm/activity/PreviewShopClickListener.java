/*
 * Routes clicks on the shop preview: back finishes, close_layout reloads the page after an error,
 * and share opens ShareShopOrGoodsActivity.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.R;

final class PreviewShopClickListener implements OnClickListener{
	final PreviewShopActivity	activity;

	PreviewShopClickListener(PreviewShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.backLayout:// 返回按钮
				activity.finish();
				break;
			case R.id.close_layout:// 重新加载
				activity.loadShopPage();
				break;
			case R.id.btn_share:// 分享
				Intent intent = new Intent(activity, ShareShopOrGoodsActivity.class);
				// The "shop" type is what ShareShopOrGoodsClickListener checks to preview the shop
				// rather than a product.
				intent.putExtra("type", "shop");
				activity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
