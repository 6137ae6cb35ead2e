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
		case R.id.btn_login:
			LoginActivity.login(activity);
			break;
		case R.id.tv_forgetPassword:
			Intent intent = new Intent(activity, ForgetPwdActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.btn_visitor_login:
			activity.showToast("此功能在开发中......");
			break;
		}
	}

}
