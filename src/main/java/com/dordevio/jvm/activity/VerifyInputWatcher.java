/*
 * Keeps VerifyActivity's submit button enabled exactly when hasCodeInput reports input. The two
 * earlier TextWatcher hooks are left empty, so only the text after each edit matters.
 */
package com.dordevio.jvm.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class VerifyInputWatcher implements TextWatcher {
    final VerifyActivity activity;

    VerifyInputWatcher(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }

    /**
     * Left empty because the check needs only the text after the edit.
     */
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Re-checks after every edit, including deletions, so the submit button always matches
     * hasCodeInput.
     */
    public final void afterTextChanged(Editable editable) {
        if (VerifyActivity.hasCodeInput(this.activity)) {
            this.activity.submitButton.setEnabled(true);
        } else {
            this.activity.submitButton.setEnabled(false);
        }
    }
}
