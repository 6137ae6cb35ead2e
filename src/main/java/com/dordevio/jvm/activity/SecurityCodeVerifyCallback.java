/*
 * Handles the server reply to a security-code check. On code 1 it closes the loading dialog, shows
 * msg, returns the account to the caller with result code 1 and finishes the activity. Any other
 * code, a JSON error or a network failure dismisses the dialog and leaves the screen open.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class SecurityCodeVerifyCallback extends HttpResponseHandler {
    /**
     * The account passed in at construction, sent back in the result intent under the key account.
     */
    private final String account;
    final WriteSecurityCodeActivity activity;

    SecurityCodeVerifyCallback(WriteSecurityCodeActivity writeSecurityCodeActivity, String account) {
        this.activity = writeSecurityCodeActivity;
        this.account = account;
    }

    public final void onSuccess(String str) {
        super.onSuccess(str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (1 == jsonObject.getInt("code")) {
                this.activity.dismissLoadingDialog();
                this.activity.showToast(jsonObject.getString("msg"));
                Intent intent = new Intent();
                intent.putExtra("account", this.account);
                // The calling activity receives result code 1 together with this intent.
                this.activity.setResult(1, intent);
                this.activity.finish();
                return;
            }
            this.activity.dismissLoadingDialog();
            this.activity.showToast(jsonObject.getString("msg"));
        } catch (JSONException e) {
            // The dialog is dismissed here as well, so a malformed body does not leave it showing.
            this.activity.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    public final void onFailure(Throwable throwable) {
        this.activity.dismissLoadingDialog();
        throwable.printStackTrace();
        this.activity.showToast(this.activity.getString(R.string.network_fail));
    }
}
