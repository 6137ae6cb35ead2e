/*
 * Re-checks the login form after the phone field changes, sharing its rule with the password
 * watcher.
 */
package com.dordevio.jvm.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 登录手机号文本改变监听器
 */
final class LoginPhoneWatcher implements TextWatcher {

	final LoginActivity activity;

	LoginPhoneWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public final void afterTextChanged(Editable editable) {

		// isInputComplete judges both fields, so the login button depends on the whole form.
		if (LoginActivity.isInputComplete(activity)) {
			activity.loginButton.setEnabled(true);
		} else {
			activity.loginButton.setEnabled(false);
		}
	}
}
