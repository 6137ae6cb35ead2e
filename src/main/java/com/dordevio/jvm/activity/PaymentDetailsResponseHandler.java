/*
 * Hands payment request results back to PaymentDetailsActivity: a successful body is queued to the
 * activity's loadHandler for parsing, and a failure closes the loading dialog and shows a toast.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.apache.http.Header;

final class PaymentDetailsResponseHandler extends HttpResponseHandler{
	final PaymentDetailsActivity	activity;

	PaymentDetailsResponseHandler(PaymentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String str) {
		super.onSuccess(statusCode, headers, str);
		// Only obj carries data; what stays 0.
		Message message = Message.obtain();
		message.obj = str;
		activity.loadHandler.sendMessage(message);
	}
	
	@Override
	public final void onFailure(Throwable throwable) {
		activity.dismissLoadingDialog();
		activity.showToast(activity.getString(R.string.toast_request_fail));
	}
}
