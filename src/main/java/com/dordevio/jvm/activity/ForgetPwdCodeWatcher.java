/*
 * Re-checks the reset form after the verification code field changes, as the phone and password
 * watchers do.
 */
package com.dordevio.jvm.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 忘记密码验证码文本改监听器
 */
final class ForgetPwdCodeWatcher implements TextWatcher {

    final ForgetPwdActivity activity;

    ForgetPwdCodeWatcher(ForgetPwdActivity activity) {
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

        // isInputComplete judges the whole form, so the reset button depends on every field, not
        // just the code that was edited.
        if (ForgetPwdActivity.isInputComplete(activity)) {
            activity.resetButton.setEnabled(true);
        } else {
            activity.resetButton.setEnabled(false);
        }
    }
}
