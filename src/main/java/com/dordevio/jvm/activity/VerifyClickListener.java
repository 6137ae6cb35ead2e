package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

/**
 * Handles back, submit and get-code taps on the verification screen.
 */
final class VerifyClickListener implements View.OnClickListener {
    final VerifyActivity activity;

    VerifyClickListener(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.activity.finish();
                return;
            case R.id.verify_submit_button:
                // The input is trimmed before both the check and the submit. Nothing is sent when
                // checkCode returns false.
                if (VerifyActivity.checkCode(this.activity, this.activity.codeInput.getText().toString().trim())) {
                    VerifyActivity.submitCode(this.activity, this.activity.codeInput.getText().toString().trim());
                    return;
                }
                return;
            case R.id.verify_get_button:
                VerifyActivity.sendCode(this.activity);
                return;
            default:
                return;
        }
    }
}
