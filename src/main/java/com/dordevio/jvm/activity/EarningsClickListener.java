/*
 * Routes clicks on the earnings screen by view id. The back icon finishes the activity, and the
 * earnings row starts PaymentDetailsActivity. The withdraw button starts WithdrawDepositActivity
 * for a result with request code 1. Clicks from views with any other id match no case and are
 * ignored.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

final class EarningsClickListener implements View.OnClickListener {

    final EarningsActivity activity;

    private EarningsClickListener(EarningsActivity activity) {
        this.activity = activity;
    }

    EarningsClickListener(EarningsActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick( View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.earnings_layout:
                Intent intent = new Intent(activity, PaymentDetailsActivity.class);
                activity.startActivity(intent);
                break;
            //提现
            case R.id.withdraw_btn:
                intent = new Intent(activity, WithdrawDepositActivity.class);

                activity.startActivityForResult(intent, 1);
                break;
        }
    }
}
