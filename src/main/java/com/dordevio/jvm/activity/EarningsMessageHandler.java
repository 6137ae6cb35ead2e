/*
 * Turns a JSON reply string carried in Message.obj into earnings on screen. Code 1 passes the
 * "data" object to EarningsActivity.showEarnings, and any other code shows the server's "msg" as a
 * toast. The loading dialog is dismissed after either branch and on any exception, but an empty or
 * "null" string leaves it untouched.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

final class EarningsMessageHandler extends Handler {
	final EarningsActivity activity;

	EarningsMessageHandler(EarningsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must be a String; a null obj makes str.equals throw NullPointerException, which
		// lands in the catch below.
		String str = (String) msg.obj;// 结果
		try {
			if (str.equals("") || str.equals("null")) {

			} else {
				JSONObject jsonObject = new JSONObject(str);
				int code = jsonObject.getInt("code");
				if (code == 1) {
					JSONObject dataJSONObject = jsonObject.getJSONObject("data");
					EarningsActivity.showEarnings(activity, dataJSONObject);
					activity.dismissLoadingDialog();

				} else {
					// 提示错误信息
					String msgString = jsonObject.getString("msg");
					activity.showToast(msgString);
					activity.dismissLoadingDialog();
				}
			}

		} catch (Exception e) {
			activity.dismissLoadingDialog();

		}
	}
}
