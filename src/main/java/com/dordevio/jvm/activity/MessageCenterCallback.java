/*
 * Passes a successful response body to the activity's refreshHandler as the obj of a Message,
 * which MessageCenterHandler reads; the message's what stays 0. A network failure only shows the
 * net_error string as a toast.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.apache.http.Header;

final class MessageCenterCallback extends HttpResponseHandler {
    final MainMessagecenterActivity activity;

    MessageCenterCallback(MainMessagecenterActivity mainmessagecenteractivity)
    {
        activity = mainmessagecenteractivity;
    }

    @Override
    public final void onSuccess(int i, Header aheader[], String s)
    {
        super.onSuccess(i, aheader, s);
        // Message.obtain takes a message from the global pool instead of allocating a new one.
        Message message = Message.obtain();
        message.obj = s;
        activity.refreshHandler.sendMessage(message);
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        activity.showToast(activity.getString(R.string.net_error));
    }
}
