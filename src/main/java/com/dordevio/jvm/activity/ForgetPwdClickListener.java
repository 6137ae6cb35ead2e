/*
 * Routes clicks on the password reset screen. Back finishes it, the SMS button asks
 * ForgetPwdActivity to send a code, and the reset button submits the reset.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

/**
 * 忘记密码界面点击事件监听器
 */
final class ForgetPwdClickListener implements View.OnClickListener {

	final ForgetPwdActivity activity;

	ForgetPwdClickListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {
		case R.id.header_back_layout:
			activity.finish();
			break;
		case R.id.fp_sms_send_btn:
			ForgetPwdActivity.sendVerifyCode(activity);
			break;
		case R.id.fp_reset_pwd_btn:
			ForgetPwdActivity.resetPassword(activity);
			break;
		}
	}

}
