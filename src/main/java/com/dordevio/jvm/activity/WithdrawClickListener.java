/*
 * Routes clicks on WithdrawDepositActivity by view id. The content view finishes the activity, the
 * withdraw view calls submitWithdraw, and the payment-details view opens BindingAlipayActivity for
 * a result.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

final class WithdrawClickListener implements View.OnClickListener {
    final WithdrawDepositActivity activity;

    private WithdrawClickListener(WithdrawDepositActivity withdrawDepositActivity) {
        this.activity = withdrawDepositActivity;
    }

    WithdrawClickListener(WithdrawDepositActivity withdrawDepositActivity, byte b) {
        this(withdrawDepositActivity);
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_content:
                this.activity.finish();
                return;
            case R.id.id_withdaw:
                WithdrawDepositActivity.submitWithdraw(this.activity);
                return;
            case R.id.id_payment_details:
                Intent intent = new Intent(this.activity, BindingAlipayActivity.class);
                // Request code 1 lets the activity's onActivityResult tell this reply apart from
                // other results.
                this.activity.startActivityForResult(intent, 1);
                return;
            default:
                return;
        }
    }
}
