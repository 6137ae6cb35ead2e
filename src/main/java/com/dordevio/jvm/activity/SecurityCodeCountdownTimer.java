package com.dordevio.jvm.activity;

import android.os.CountDownTimer;

final class SecurityCodeCountdownTimer extends CountDownTimer {
    final WriteSecurityCodeActivity activity;

    public SecurityCodeCountdownTimer(WriteSecurityCodeActivity writeSecurityCodeActivity) {
        // Runs for 60 s in total and ticks every 1 s.
        super(60000, 1000);
        this.activity = writeSecurityCodeActivity;
    }

    public final void onFinish() {
        this.activity.resendView.setVisibility(0);
        this.activity.countdownView.setVisibility(8);
    }

    public final void onTick(long millisUntilFinished) {
        this.activity.resendView.setVisibility(8);
        // Shows whole seconds left, e.g. 45,000 ms shows "45秒后可以重新发送". onFinish swaps back to the
        // resend view.
        this.activity.countdownView.setText(String.valueOf(millisUntilFinished / 1000) + "秒后可以重新发送");
    }
}
