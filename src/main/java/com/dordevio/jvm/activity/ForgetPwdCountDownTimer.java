/*
 * Counts down the wait before another verification SMS can be requested.
 */
package com.dordevio.jvm.activity;

import android.os.CountDownTimer;

import com.dordevio.jvm.R;

/**
 * 忘记密码计时器
 */
final class ForgetPwdCountDownTimer extends CountDownTimer {

	final ForgetPwdActivity activity;

	public ForgetPwdCountDownTimer(ForgetPwdActivity activity) {

		// The countdown runs 60000 ms in total, with a tick every 1000 ms.
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		// When the countdown ends, the button is re-enabled with its retry label and the orange
		// background.
		activity.sendCodeButton.setText("重新验证");
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.main_navigation_bar_orange));
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setEnabled(false);
		// Integer division gives whole seconds, so 42500 ms shows 42; each tick keeps the button
		// disabled.
		activity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");

	}

}
