/*
 * Handles the server reply to an order action. A JSON reply with code 1 shows a success toast and
 * posts a message to the activity's loadHandler carrying what and arg. Any other code closes the
 * loading dialog and shows the server's msg.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Response handler
 * <ul>
 * <li>Handle the response for order action</li>
 * </ul>
 */
final class OrderActionResponseHandler extends HttpResponseHandler {
	
	final OrderManagerActivity activity;
	private final int what;
	private final int arg;
	
	OrderActionResponseHandler(OrderManagerActivity activity, int what, int arg) {
		super();
		this.activity = activity;
		this.what = what;
		this.arg = arg;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			String content) {
		super.onSuccess(statusCode, headers, content);
		try {
			JSONObject object = new JSONObject(content);
			if (object.getInt("code") == 1) {
				activity.showToast("操作成功");
				Message message = Message.obtain();
				message.what = what;
				message.arg1 = arg;
				// The loading dialog is not closed on this path.
				activity.loadHandler.sendMessage(message);
			} else {
				activity.dismissLoadingDialog();
				activity.showToast(object.getString("msg"));
			}
		} catch (Exception e) {
			// Unparsable content or a missing key ends here: the dialog closes without a toast.
			activity.dismissLoadingDialog();
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Throwable error) {
		activity.dismissLoadingDialog();
		activity.showToast(activity.getString(R.string.net_error));
	}

}
