/*
 * Runs a 60-second countdown in one-second steps on VerifyActivity's get-code button. Each tick
 * disables the button and shows the seconds left. At the end the button is enabled again, with new
 * text and the bg_input_box background color.
 */
package com.dordevio.jvm.activity;

import android.os.CountDownTimer;

import com.dordevio.jvm.R;

final class VerifyCountdownTimer extends CountDownTimer {
    final VerifyActivity activity;

    public VerifyCountdownTimer(VerifyActivity verifyActivity) {
        super(60000, 1000);
        this.activity = verifyActivity;
    }

    public final void onFinish() {
        this.activity.getCodeButton.setText("重新验证");
        this.activity.getCodeButton.setEnabled(true);
        this.activity.getCodeButton.setBackgroundColor(this.activity.getResources().getColor(R.color.bg_input_box));
    }

    public final void onTick(long millisUntilFinished) {
        this.activity.getCodeButton.setEnabled(false);
        // For example, 42300 ms left shows as 42 seconds.
        this.activity.getCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
    }
}
