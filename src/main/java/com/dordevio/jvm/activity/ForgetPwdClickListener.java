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
		case R.id.btn_back:
			activity.finish();
			break;
		case R.id.btn_send_code:
			ForgetPwdActivity.sendVerifyCode(activity);
			break;
		case R.id.btn_reset_password:
			ForgetPwdActivity.resetPassword(activity);
			break;
		}
	}

}
