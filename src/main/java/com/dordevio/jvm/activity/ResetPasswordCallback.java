/*
 * Handles the reply to a password reset submitted from ForgetPwdActivity.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码请求回调
 */
final class ResetPasswordCallback extends HttpResponseHandler {

	final ForgetPwdActivity activity;

	ResetPasswordCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject jsonObject = new JSONObject(content);
			int code = jsonObject.getInt("code");
			// Code 1 tells the user to sign in again, opens LoginActivity and closes the reset
			// screen. Other codes show the server's msg and keep the form open.
			if (1 == code) {
				activity.showToast("重置成功，请重新登录...");
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.showToast(jsonObject.getString("msg"));
			}
		} catch (JSONException jsonException) {
			// An unparseable reply is only logged.
			jsonException.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable throwable) {
		// A network failure is logged and shows the generic request error text.
		throwable.printStackTrace();
		activity.showToast(activity.getString(R.string.tips_request_error));
	}
}
