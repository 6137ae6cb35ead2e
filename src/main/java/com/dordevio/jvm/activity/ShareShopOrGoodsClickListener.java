/*
 * Handles the share screen's top bar and its two side buttons: back finishes, the left button
 * opens a shop or product preview, and the right one copies webUrl to the clipboard.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.R;

final class ShareShopOrGoodsClickListener implements OnClickListener{
	final ShareShopOrGoodsActivity	activity;

	ShareShopOrGoodsClickListener(ShareShopOrGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_top_left:// 返回按钮
				activity.finish();
				break;
			case R.id.rl_share_left:// 预览
				// Type "shop" is set by PreviewShopClickListener; a missing or any other type
				// opens the product preview instead.
				if ((null != activity.getIntent().getStringExtra("type")) && "shop".equals(activity.getIntent().getStringExtra("type"))) {// 如果是店铺预览
					Intent intent = new Intent(activity, PreviewShopActivity.class);
					activity.startActivity(intent);
				} else {// 商品预览
					Intent intent = new Intent(activity, ProfileShareLookshoporgoodsActivity.class);
					// proname is added only when the product has a name.
					if (activity.productInfo.getGoods_name() != null) {
						intent.putExtra("proname", activity.productInfo.getGoods_name());
					}
					activity.startActivity(intent);
				}
				break;
			case R.id.rl_share_right:// 复制
				// This is the android.text ClipboardManager, whose setText replaces the clipboard
				// contents with the URL as plain text.
				ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(activity.webUrl);
				activity.showToast("复制成功");
				break;
			default:
				break;
		}
	}
}
