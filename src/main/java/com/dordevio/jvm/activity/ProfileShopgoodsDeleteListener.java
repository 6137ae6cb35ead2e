/*
 * Sends the request that deletes the current product, with parameters taken from
 * ProfileShopgoodsminiteActivity's paramMap.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.http.RequestParams;

final class ProfileShopgoodsDeleteListener implements OnClickListener{
	final ProfileShopgoodsminiteActivity	activity;

	ProfileShopgoodsDeleteListener(ProfileShopgoodsminiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The 1 given to requestData is the number ProfileShopgoodsResponseHandler handles as a
		// delete, which finishes the activity on success.
		RequestParams params = new RequestParams();
		// Only type "2" adds otherid and agencyid; type and pro_id are sent for every product.
		if ("2".equals(activity.paramMap.get("type"))) {// 2为分销
			params.put("otherid", activity.paramMap.get("otherid"));
			params.put("agencyid", activity.paramMap.get("agencyid"));
		}
		params.put("type", activity.paramMap.get("type"));
		params.put("pro_id", activity.paramMap.get("pro_id"));
		// 删除出售中的商品
		activity.requestData(params, 1, "http://api.shop.example/products/delProduct");
	}
}
