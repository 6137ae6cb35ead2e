/*
 * Handles the product popup menu: the popup is dismissed first, then position 0 asks the server to
 * recommend the product and position 1 asks for delete confirmation.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.dordevio.jvm.http.RequestParams;

final class ProfileShopgoodsItemClickListener implements OnItemClickListener{
	final ProfileShopgoodsminiteActivity	activity;

	ProfileShopgoodsItemClickListener(ProfileShopgoodsminiteActivity activity) {
		this.activity = activity;
	}

	StringBuffer	buffer	= new StringBuffer();

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.popupWindow.dismiss();
		RequestParams params = new RequestParams();
		switch (position) {
			case 0:// 推荐
				// A product already marked recommended is refused locally;
				// ProfileShopgoodsResponseHandler sets is_rcmd to "1" after a successful
				// recommend, so a second tap lands here.
				if ("1".equals(activity.paramMap.get("is_rcmd"))) {
					activity.showToast("已在推荐中....不能再推荐咯！");
				} else {
					params.put("is_rcmd", "1");
					params.put("type", activity.paramMap.get("type"));
					params.put("pro_id", activity.paramMap.get("pro_id"));
					// 0 is the number the response handler treats as a recommend.
					activity.requestData(params, 0, "http://api.shop.example/products/rcmd");
				}
				break;
			case 1:// 删除确定提示框
				activity.showConfirmDialog(activity, "你真的要删除该商品吗？");
				break;
			default:
				break;
		}
	}
}
