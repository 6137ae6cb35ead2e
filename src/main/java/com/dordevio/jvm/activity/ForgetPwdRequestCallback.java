/*
 * Handles the server's reply to a verification code request.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码请求回调
 */
final class ForgetPwdRequestCallback extends HttpResponseHandler {

	final ForgetPwdActivity activity;

	ForgetPwdRequestCallback(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(String content) {
		super.onSuccess(content);

		try {

			JSONObject jsonObject = new JSONObject(content);

			int code = jsonObject.getInt("code");
			// Code 1 passes silently; any other code shows the server's msg as a toast.
			if (1 != code) {
				activity.showToast(jsonObject.getString("msg") + "");
			}
		} catch (JSONException jsonException) {
			// An unparseable reply or missing key is only logged.
			jsonException.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable throwable) {
		// A network failure shows the generic request error text.
		activity.showToast(activity.getString(R.string.tips_request_error));
	}
}
