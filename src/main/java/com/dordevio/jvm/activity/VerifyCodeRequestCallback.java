/*
 * Handles the reply to the code request from VerifyActivity. A body whose code is not 1 has its
 * msg shown as a toast, code 1 stays silent, and a network failure shows network_fail.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyCodeRequestCallback extends HttpResponseHandler {
    final VerifyActivity activity;

    VerifyCodeRequestCallback(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }

    public final void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (1 != jsonObject.getInt("code")) {
                this.activity.showToast(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void onFailure(Throwable throwable) {
        this.activity.showToast(this.activity.getString(R.string.network_fail));
    }
}
