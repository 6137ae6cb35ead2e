/*
 * Receives the reply to the shop edit request. On success the body is parsed into a MsgInfo and
 * the loading dialog closes. Code "1" shows the server message and finishes EditShopActivity,
 * while any other code shows the message and stays open. A request failure closes the dialog and
 * shows the generic request-error string.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;
import com.dordevio.jvm.parser.JsonParser;
import com.dordevio.jvm.parser.MsgInfo;

final class EditShopCallback extends HttpResponseHandler {
    final EditShopActivity activity;

    EditShopCallback(EditShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String bodyString) {
        super.onSuccess(bodyString);
        MsgInfo msgInfo = new MsgInfo();
        JsonParser.parserMsgInfo(bodyString, msgInfo);
        activity.dismissLoadingDialog();
        if (msgInfo.get("code").equals("1")) {
            activity.showToast(msgInfo.get("msg").toString());
            activity.finish();
        } else {
            activity.showToast(msgInfo.get("msg") + "");
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.message_request_error));
    }
}
