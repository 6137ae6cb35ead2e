/*
 * Dispatches the product screen's toolbar and popup buttons: back returns menuState as the result,
 * close rebuilds the views and reloads, and the other buttons open the popup, the edit screen or
 * the share screen. The intent field is reassigned by whichever button starts an activity.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.R;

import org.json.JSONObject;

final class ProfileShopgoodsMenuClickListener implements OnClickListener{
	final ProfileShopgoodsminiteActivity	activity;
	ProfileShopgoodsMenuClickListener(ProfileShopgoodsminiteActivity activity) {
		this.activity = activity;
	}
	Intent						intent	= null;

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_top_left:// 返回按钮
				// menuState becomes the result code that the caller of this activity receives.
				activity.setResult(activity.menuState);
				activity.finish();
				break;
			case R.id.ll_top_close:// 刷新web页面
				activity.initViews();
				activity.loadData();
				break;
			case R.id.b_popup_recommend:// 编辑/删除弹出菜单
				activity.showMenuPopup();
				break;
			case R.id.b_popup_delete:// 编辑商品
				// Nothing happens until jsonData is set; ProfileShopgoodsResponseHandler sets it
				// when a product load (request type 2) succeeds.
				if (null != activity.jsonData) {
					Bundle bundle = new Bundle();
					try {
						JSONObject jsonObject = activity.jsonData.getJSONObject("data");
						// productJson holds the raw response body, which is passed on as "data".
						bundle.putString("data", activity.productJson);
						// Example: iswsmarket "0" opens the self-operated editor, while "1" or any
						// other value opens the distribution editor. A missing key throws, and the
						// empty catch drops the click.
						if ((jsonObject.getJSONObject("products").getString("iswsmarket") != null && "0".equals(jsonObject.getJSONObject("products").getString("iswsmarket")))) {// 0=自营，其他=分销
							// 自营
							intent = new Intent(activity, NewlyincreasedgoodsselfsupportActivity.class);
						} else {
							// 分销
							intent = new Intent(activity, NewlyincreasedgoodsdistributionActivity.class);
						}
						intent.putExtras(bundle);
						// Started for a result with request code 1.
						activity.startActivityForResult(intent, 1);
					} catch (Exception e) {
					}
				}
				break;
			case R.id.b_popup_action:// 分享
				intent = new Intent(activity, ShareShopOrGoodsActivity.class);
				intent.putExtra("url", activity.getIntent().getStringExtra("url"));
				// jp is forwarded only when it is "1"; other values leave the extra out.
				if (activity.paramMap.get("jp") != null && "1".equals(activity.paramMap.get("jp"))) {
					intent.putExtra("jp", activity.paramMap.get("jp"));
				}
				activity.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
