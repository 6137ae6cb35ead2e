/*
 * Passes a successful HTTP reply body to the activity's handler as a Message whose what is the
 * code given at construction, so the handler can tell which request it answers. A failure
 * dismisses the loading dialog and shows network_fail.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

final class WithdrawRequestCallback extends HttpResponseHandler {
    final WithdrawDepositActivity activity;
    private final int what;

    WithdrawRequestCallback(WithdrawDepositActivity withdrawDepositActivity, int what) {
        this.activity = withdrawDepositActivity;
        this.what = what;
    }

    public final void onSuccess(String str) {
        super.onSuccess(str);
        // Message.obtain reuses a pooled message instead of allocating a new one.
        Message message = Message.obtain();
        message.obj = str;
        message.what = this.what;
        this.activity.handler.sendMessage(message);
    }

    public final void onFailure(Throwable throwable) {
        this.activity.dismissLoadingDialog();
        throwable.printStackTrace();
        this.activity.showToast(this.activity.getString(R.string.network_fail));
    }
}
