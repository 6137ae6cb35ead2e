/*
 * Receives the HTTP result of the earnings request for EarningsActivity. A successful body is
 * forwarded untouched as msg.obj to the activity's handler for parsing. A failure closes the
 * loading dialog and shows the request-error string.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.apache.http.Header;

final class EarningsResponseHandler extends HttpResponseHandler {

		EarningsResponseHandler(EarningsActivity activity) {
			this.activity = activity;
		}

		/**
		 * @see com.dordevio.jvm.http.HttpResponseHandler#onSuccess(int, org.apache.http.Header[], java.lang.String)
		 */
		@Override
		public final void onSuccess(int statusCode, Header[] headers, String response) {
			super.onSuccess(statusCode, headers, response);
			// Handing off a Message moves the work to the handler's thread, so the views are not
			// touched from this callback.
			Message message = Message.obtain();
			message.obj = response;
			this.activity.handler.sendMessage(message);
		}

		/**
		 * @see com.dordevio.jvm.http.HttpResponseHandler#onFailure(java.lang.Throwable)
		 */
		@Override
		public final void onFailure(Throwable e) {
			this.activity.dismissLoadingDialog();
			this.activity.showToast(this.activity.getString(R.string.request_error));
		}
		
		final EarningsActivity activity;
	
}
