/*
 * Receives the server reply to a feedback submission.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈请求回调函数
 */
final class FeedbackRequestCallback extends HttpResponseHandler {

	final FeedbackActivity activity;

	FeedbackRequestCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(String content) {
		super.onSuccess(content);

		try {

			JSONObject jsonObject = new JSONObject(content);

			int code = jsonObject.getInt("code");
			// Code 1 shows a success toast and closes FeedbackActivity. Any other code shows the
			// server's msg and keeps the screen open.
			if (1 == code) {
				activity.showToast("提交成功");
				activity.finish();
			} else {
				activity.showToast(jsonObject.getString("msg"));
			}
		} catch (JSONException jsonException) {
			// Malformed JSON or a missing key is only logged; the user sees nothing.
			jsonException.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable throwable) {
		// A network failure shows the generic request error text.
		throwable.printStackTrace();
		activity.showToast(activity.getString(R.string.tips_request_error));
	}
}
