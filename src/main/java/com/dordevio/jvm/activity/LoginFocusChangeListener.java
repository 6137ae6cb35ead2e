/*
 * Swaps each login field's clear-button background between a focused and an unfocused drawable as
 * focus moves.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

/**
 * 登录输入框焦点改变事件监听器
 */
final class LoginFocusChangeListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	LoginFocusChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean gainFocus) {

		switch (view.getId()) {
		// The account field drives clearPhoneView and the password field drives clearPasswordView;
		// each returns to its plain drawable when its field loses focus.
		case R.id.login_uname_et:
			if (gainFocus) {
				activity.clearPhoneView.setBackgroundResource(R.drawable.et_clear_focus);
			} else {
				activity.clearPhoneView.setBackgroundResource(R.drawable.et_clear);
			}
			break;
		case R.id.login_pwd_et:
			if (gainFocus) {
				activity.clearPasswordView.setBackgroundResource(R.drawable.et_clear_password_focus);
			} else {
				activity.clearPasswordView.setBackgroundResource(R.drawable.et_clear_password);
			}
			break;
		}

	}
}
