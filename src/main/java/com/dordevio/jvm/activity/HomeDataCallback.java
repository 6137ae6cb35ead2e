package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.apache.http.Header;

/**
 * Forwards the response body to refreshHandler and tags the message with messageType.
 * HomeDataHandler compares that tag with firstLoadPage to decide whether to rebuild the banners.
 */
final class HomeDataCallback extends HttpResponseHandler {
    final MainHomeActivity activity;
    private final int messageType;

    HomeDataCallback(MainHomeActivity mainhomeactivity, int i)
    {
        activity = mainhomeactivity;
        messageType = i;
    }

    @Override
    public final void onSuccess(int i, Header aheader[], String s)
    {
        super.onSuccess(i, aheader, s);
        Message message = Message.obtain();
        message.obj = s;
        message.what = messageType;
        activity.refreshHandler.sendMessage(message);
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        // On failure only the dialog and the toast are handled, and refreshHandler receives
        // nothing.
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.net_error));
    }
}
