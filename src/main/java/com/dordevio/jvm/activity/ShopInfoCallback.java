/*
 * On success, parses the body into a fresh static ShopInfo on MainProfileActivity and forwards the
 * same body to webHandler, where the code is checked and the info shown. On failure it dismisses
 * the loading dialog and toasts the network error.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;
import com.dordevio.jvm.parser.JsonParser;
import com.dordevio.jvm.parser.ShopInfo;

import org.apache.http.Header;

final class ShopInfoCallback extends HttpResponseHandler {
    final MainProfileActivity activity;

    ShopInfoCallback(MainProfileActivity mainprofileactivity)
    {
        activity = mainprofileactivity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String body)
    {
        super.onSuccess(statusCode, headers, body);
        // A new ShopInfo replaces the shared static one before parsing, so values from an earlier
        // response are not kept in the object filled here.
        MainProfileActivity.shopInfo = new ShopInfo();
        JsonParser.parserShopInfo(body, MainProfileActivity.shopInfo);
        Message message = Message.obtain();
        message.obj = body;
        activity.webHandler.sendMessage(message);
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.net_error));
    }
}
