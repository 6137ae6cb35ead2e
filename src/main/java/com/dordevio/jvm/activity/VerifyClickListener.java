/*
 * Dispatches clicks on VerifyActivity by view id. The content view finishes the activity, the
 * authentication view checks and submits the entered code, and the get-code view asks
 * VerifyActivity to send a code. Other ids are ignored.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class VerifyClickListener implements View.OnClickListener {
    final VerifyActivity activity;

    VerifyClickListener(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Each case returns, so control never falls through into the next case.
            case R.id.id_content:
                this.activity.finish();
                return;
            case R.id.id_authentication:
                // The input is trimmed before both the check and the submit. Nothing is sent when
                // checkVerifyCode returns false.
                if (VerifyActivity.checkVerifyCode(this.activity, this.activity.codeInput.getText().toString().trim())) {
                    VerifyActivity.register(this.activity, this.activity.codeInput.getText().toString().trim());
                    return;
                }
                return;
            case R.id.id_getcode:
                VerifyActivity.sendVerifyCode(this.activity);
                return;
            default:
                return;
        }
    }
}
