/*
 * Handles the reply to each image upload started by EditShopActivity.startThread and moves the
 * save sequence forward. When arg1 is 0 and the reply's status is 1, step 1 stores the returned
 * URL as the icon and then uploads the background if that also changed. Step 2 stores the
 * background URL. Both steps end in saveShop.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * 修改商店项Handler
 */
final class EditShopHandler extends Handler {

	final EditShopActivity activity;

	EditShopHandler(EditShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {

		String content = (String) message.obj;
		if (message.arg1 == 0) {
			try {
				// Replies equal to "" or "null" are skipped without closing the loading dialog.
				if (!content.equals("") && !content.equals("null")) {
					JSONObject jsonObject = new JSONObject(content);
					int code = jsonObject.getInt("status");
					if(code == 1){
						switch (activity.uploadStep) {
						case 1:
							activity.iconUrl = jsonObject.getJSONObject("data").getString("url");
							if (!activity.iconBg.equals((String) MainProfileActivity.shopInfo.get("iconbg"))) {
								activity.uploadStep = 2;
								EditShopActivity.startThread(activity, activity.iconBg);
							} else {
								EditShopActivity.saveShop(activity);
							}
							break;
						case 2:
							activity.iconBg = jsonObject.getJSONObject("data").getString("url");
							EditShopActivity.saveShop(activity);
							break;
						}
					}else{
						// A status other than 1 shows the server's msg and stops the sequence.
						activity.showToast(jsonObject.getString("msg"));
						activity.dismissLoadingDialog();
					}
				}
			} catch (Exception ex) {
				// A null reply, bad JSON or a missing key all land here and close the dialog.
				activity.dismissLoadingDialog();
				ex.printStackTrace();
			}
		} else {
			if (!activity.loadingDialog.isShowing()) {

			}
		}
	}
}
