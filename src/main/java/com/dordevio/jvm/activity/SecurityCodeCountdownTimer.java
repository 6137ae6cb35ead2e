/*
 * Runs a 60-second countdown in one-second ticks for the resend control of
 * WriteSecurityCodeActivity. While it ticks, the resend view is hidden and the countdown view
 * shows the seconds left. When it finishes, the two views swap back.
 */
package com.dordevio.jvm.activity;

import android.os.CountDownTimer;
import android.view.View;

final class SecurityCodeCountdownTimer extends CountDownTimer {
    final WriteSecurityCodeActivity activity;

    public SecurityCodeCountdownTimer(WriteSecurityCodeActivity writeSecurityCodeActivity) {
        super(60000, 1000);
        this.activity = writeSecurityCodeActivity;
    }

    public final void onFinish() {
        this.activity.resendView.setVisibility(View.VISIBLE);
        this.activity.countdownView.setVisibility(View.GONE);
    }

    public final void onTick(long millisUntilFinished) {
        this.activity.resendView.setVisibility(View.GONE);
        // Integer division truncates, so 59500 ms shows as 59.
        this.activity.countdownView.setText(String.valueOf(millisUntilFinished / 1000) + "秒后可以重新发送");
    }
}
