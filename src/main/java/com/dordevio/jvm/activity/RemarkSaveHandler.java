/*
 * Handles the server reply to saving a remark. Code 1 shows a toast, returns the saved content to
 * the caller with RESULT_OK and finishes. Other codes show the server's msg and keep the editor
 * open.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class RemarkSaveHandler extends HttpResponseHandler {

		RemarkSaveHandler(CusDetialsCusRemarkActivity activity, String content) {
			this.activity = activity;
			// The text is captured when the request is built, so the result carries what was sent,
			// not what the field holds when the reply arrives.
			this.content = content;
		}

		/**
		 * @see com.dordevio.jvm.http.HttpResponseHandler#onSuccess(java.lang.String)
		 */
		@Override
		public final void onSuccess(String response) {
			super.onSuccess(response);
			try {
				JSONObject object = new JSONObject(response);
				int code = object.getInt("code");
				if (1 == code) {
					this.activity.showToast("保存成功");
					Intent intent = new Intent();
					// The result comes back under the same "content" key that the details screen
					// uses to open this editor.
					intent.putExtra("content", content);
					this.activity.setResult(Activity.RESULT_OK, intent);
					this.activity.finish();
				} else {
					this.activity.showToast(object.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		/**
		 * @see com.dordevio.jvm.http.HttpResponseHandler#onFailure(java.lang.Throwable)
		 */
		@Override
		public final void onFailure(Throwable e) {
			// A network failure also keeps the editor open, so the user can submit again.
			e.printStackTrace();
			this.activity.showToast(this.activity.getString(R.string.request_error));
		}
		
		private final String content;
		final CusDetialsCusRemarkActivity activity;
}
