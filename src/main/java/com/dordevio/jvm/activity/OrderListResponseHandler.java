/*
 * Forwards a successful order list reply to the activity's refreshHandler, tagging the message
 * with the tab number so the handler knows which list to fill. A failure closes the loading dialog
 * and shows the network error toast.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.apache.http.Header;

/**
 * Response handler
 * <ul>
 * <li>Handle the response for loading orders</li>
 * </ul>
 */
final class OrderListResponseHandler extends HttpResponseHandler {
	
	final OrderManagerActivity activity;
	private final int what;
	
	OrderListResponseHandler(OrderManagerActivity activity, int what) {
		super();
		this.activity = activity;
		this.what = what;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			String content) {
		super.onSuccess(statusCode, headers, content);
		Message message = Message.obtain();
		// The raw text is passed on unparsed; OrderListHandler skips empty or "null" content.
		message.obj = content;
		message.what = what;
		activity.refreshHandler.sendMessage(message);
	}

	@Override
	public final void onFailure(Throwable error) {
		activity.dismissLoadingDialog();
		activity.showToast(activity.getString(R.string.net_error));
	}

}
