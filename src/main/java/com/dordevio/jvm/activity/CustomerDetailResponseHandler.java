/*
 * Receives the HTTP result of the customer-detail request. On success it wraps the raw body in a
 * Message and sends it to the activity's handler, where parsing and view updates run. On failure
 * it closes the loading dialog and shows the request-error string.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.apache.http.Header;

final class CustomerDetailResponseHandler extends HttpResponseHandler {

		CustomerDetailResponseHandler(CustomerDetailsActivity activity) {
			this.activity = activity;
		}

		/**
		 * @see com.dordevio.jvm.http.HttpResponseHandler#onSuccess(int, org.apache.http.Header[], java.lang.String)
		 */
		@Override
		public final void onSuccess(int backCode, Header[] headers, String response) {
			super.onSuccess(backCode, headers, response);
			// Message.obtain takes a message from the system pool rather than allocating one.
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
		
		final CustomerDetailsActivity activity;
	
}
