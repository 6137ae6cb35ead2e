/*
 * HTTP callback for the category request. On success it wraps the body in a Message and sends it
 * through the activity's handler, so the list is updated by CategoryMessageHandler. On failure it
 * shows the server-error string as a toast.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.apache.http.Header;

final class CategoryResponseHandler extends HttpResponseHandler {
    final NigaddtypesActivity activity;

    CategoryResponseHandler(NigaddtypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int code, Header[] headers, String response) {
        super.onSuccess(code, headers, response);
        Message message = Message.obtain();
        message.obj = response;
        activity.handler.sendMessage(message);
    }

    @Override
    public final void onFailure(Throwable error) {
        activity.showToast(activity.getString(R.string.error_server_request));
    }
}
