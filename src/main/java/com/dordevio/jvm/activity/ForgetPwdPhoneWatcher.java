/*
 * Re-checks the reset form after the phone field changes, sharing its rule with the code and
 * password watchers.
 */
package com.dordevio.jvm.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 忘记密码手机号文本改变监听器
 */
final class ForgetPwdPhoneWatcher implements TextWatcher {

	final ForgetPwdActivity activity;

	ForgetPwdPhoneWatcher(ForgetPwdActivity activity) {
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

		// The button state comes from the whole form through isInputComplete, not only from this
		// field.
		if (ForgetPwdActivity.isInputComplete(activity)) {
			activity.resetButton.setEnabled(true);
		} else {
			activity.resetButton.setEnabled(false);
		}
	}
}
