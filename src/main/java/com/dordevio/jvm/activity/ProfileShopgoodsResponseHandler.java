/*
 * Handles replies to the product screen's three requests, chosen by requestType: 0 recommend, 1
 * delete, 2 product load. Code 1 in the JSON means success; any other code closes the dialog and
 * shows the server's msg if present. Parse errors and other exceptions only close the dialog and
 * print the stack trace.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;
import com.dordevio.jvm.parser.ProductsInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class ProfileShopgoodsResponseHandler extends HttpResponseHandler{
	final ProfileShopgoodsminiteActivity	activity;
	/**
	 * Final, so each request needs its own handler instance.
	 */
	private final int	requestType;

	ProfileShopgoodsResponseHandler(ProfileShopgoodsminiteActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String str) {
		super.onSuccess(statusCode, headers, str);
		try {
			JSONObject json = new JSONObject(str);
			if (1 == json.getInt("code")) {
				// For product loads, the raw body is kept in both jsonData and productJson, which
				// the edit button reads.
				if (requestType == 2){
					activity.jsonData = json;
					activity.productJson = str;
					// 显示更多：编辑
					activity.moreLayout.setVisibility(View.VISIBLE);
				}
				activity.dismissLoadingDialog();
				switch (requestType) {
					case 0:// 推荐
						// Marking is_rcmd locally makes ProfileShopgoodsItemClickListener refuse a
						// second recommend without sending a request.
						activity.paramMap.put("is_rcmd", "1");
						activity.showToast("推荐成功");
						ProfileShopgoodsminiteActivity.refreshData(activity);
						break;
					case 1:// 删除商品
						activity.showToast("删除成功");
						ProfileShopgoodsminiteActivity.refreshData(activity);
						// setResult comes before finish so the caller gets menuState.
						activity.setResult(activity.menuState);
						activity.finish();
						break;
					case 2:
						if (!json.isNull("data")) {
							JSONObject data = json.getJSONObject("data");
							// If data or products is missing, the static productsInfo keeps
							// whatever it held before, and the title is taken from that.
							if (data != null && !data.isNull("products")) {
								// 解析商品信息
								ProfileShopgoodsminiteActivity.productsInfo = ProductsInfo.getProductsInfo((JSONObject) data.get("products"));
							}
						}
						// 把标题改为商品名字
						activity.titleView.setText(ProfileShopgoodsminiteActivity.productsInfo.getGoods_name());
						break;
					default:
						break;
				}
			} else {
				activity.dismissLoadingDialog();
				// A null or missing msg shows no toast, so the user sees only the dialog closing.
				if (!json.isNull("msg")) {
					// 如果msg不为空 则弹出Toast提示
					activity.showToast("" + json.getString("msg"));
				}
			}
		} catch (JSONException e) {
			activity.dismissLoadingDialog();
			e.printStackTrace();
		} catch (Exception e) {
			activity.dismissLoadingDialog();
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onFailure(Throwable error) {
		activity.dismissLoadingDialog();
		activity.showToast(activity.getString(R.string.toast_request_fail));
	}

}
