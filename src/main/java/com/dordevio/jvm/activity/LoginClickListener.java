/*
 * Routes clicks on the login screen. The login button calls LoginActivity.login, and two other
 * views open the password reset screen or a notice.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

/**
 * 登录界面点击事件监听器
 */
final class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_btn:
			LoginActivity.login(activity);
			break;
		case R.id.login_register_tv:
			// The register text opens ForgetPwdActivity.
			Intent intent = new Intent(activity, ForgetPwdActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.login_bottom_layout:
			// The bottom area only shows a toast saying the feature is under development.
			activity.showToast("此功能在开发中......");
			break;
		}
	}

}
