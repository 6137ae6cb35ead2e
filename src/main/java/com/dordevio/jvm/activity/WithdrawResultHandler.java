package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.R;

import org.json.JSONObject;

final class WithdrawResultHandler extends Handler {
    final WithdrawDepositActivity activity;

    WithdrawResultHandler(WithdrawDepositActivity withdrawDepositActivity) {
        this.activity = withdrawDepositActivity;
    }

    public final void handleMessage(Message message) {
        String str = (String) message.obj;
        try {
            // An empty or "null" body dismisses the loading dialog and shows the network failure. A
            // null body throws, and the catch does the same.
            if (!str.equals("") && !str.equals("null")) {
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.getInt("code") == 1) {
                    this.activity.dismissLoadingDialog();
                    // what 1 fills in the account and amount. Any other successful what shows msg
                    // and returns the amount with RESULT_OK (-1).
                    if (message.what == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        this.activity.account = data.getString("account");
                        this.activity.cashAmount = data.getString("amount");
                        this.activity.accountView.setText(WithdrawDepositActivity.maskAccount(data.getString("account")));
                        this.activity.amountInput.setText(this.activity.cashAmount);
                    } else {
                        this.activity.showToast(jsonObject.getString("msg"));
                        Intent intent = new Intent();
                        // Double.valueOf throws if cashAmount is null or not numeric. The catch
                        // then dismisses the dialog, shows the failure, and the screen stays open.
                        intent.putExtra("amount", Double.valueOf(this.activity.cashAmount));
                        this.activity.setResult(Activity.RESULT_OK, intent);
                        this.activity.finish();
                    }
                } else {
                    this.activity.showToast(jsonObject.getString("msg"));
                    this.activity.dismissLoadingDialog();
                }
            } else {
                this.activity.showToast(this.activity.getString(R.string.network_fail));
                this.activity.dismissLoadingDialog();
            }
        } catch (Exception e) {
            this.activity.showToast(this.activity.getString(R.string.network_fail));
            this.activity.dismissLoadingDialog();
        }
    }
}
