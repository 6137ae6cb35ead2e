/*
 * Processes the login reply and decides where the user goes next. Code 1 saves the session
 * (tokens, user, shop, expiry) to shared preferences and moves to MainActivity. Code 2 stores the
 * account and password and opens VerifyActivity, leaving the login screen on the back stack. Any
 * other code shows msg. Every path closes the loading dialog.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求回调
 */
final class LoginRequestCallback extends HttpResponseHandler {

	final LoginActivity activity;
	/**
	 * These hold the values captured when the request was sent, not values read back from the
	 * views.
	 */
	private final String account;
	private final String password;

	LoginRequestCallback(LoginActivity activity, String account, String password) {
		super();
		this.activity = activity;
		this.account = account;
		this.password = password;

	}

	@Override
	public final void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject jsonObject = new JSONObject(content);
			int code = jsonObject.getInt("code");
            // 1登录成功 2未验证手机
			if (1 == code) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				SharedPrefsHelper.putString(activity.context, "account", account);
				// After success, the stored password value is replaced and isExit is cleared.
				SharedPrefsHelper.putString(activity.context, "password", "");
				SharedPrefsHelper.putBoolean(activity.context, "isExit", false);
				SharedPrefsHelper.putString(activity.context, "tokens", dataObject.getString("tokens"));
				SharedPrefsHelper.putString(activity.context, "user_id", dataObject.getString("uid"));
				SharedPrefsHelper.putString(activity.context, "shop_id", dataObject.getString("shop_id"));
				// expire_time is read as an int and saved as its decimal text, so 3600 becomes
				// "3600".
				SharedPrefsHelper.putString(activity.context, "expire_time", dataObject.getInt("expire_time") + "");

				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
				// The login screen is finished only on this path.
				activity.finish();
				activity.dismissLoadingDialog();
			} else if (2 == code) {
				JSONObject dataObject = jsonObject.getJSONObject("data");
				// Code 2 saves the mobile from the reply, not the typed account.
				SharedPrefsHelper.putString(activity.context, "account", dataObject.getString("mobile"));
				SharedPrefsHelper.putString(activity.context, "password", password);

				Intent intent = new Intent(activity, VerifyActivity.class);
				activity.startActivity(intent);
				activity.dismissLoadingDialog();
			} else {
				activity.dismissLoadingDialog();
				activity.showToast(jsonObject.getString("msg") + "");
			}
		} catch (JSONException jsonException) {
			// A malformed reply shows the parser's own message to the user.
			activity.showToast(jsonException.getMessage());
			activity.dismissLoadingDialog();
			jsonException.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable throwable) {
		// A network failure closes the dialog and shows the generic request error text.
		activity.dismissLoadingDialog();
		activity.showToast(activity.getString(R.string.tips_request_error));
	}
}
