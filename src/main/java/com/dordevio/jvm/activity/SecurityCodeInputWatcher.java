/*
 * Enables the submit button of WriteSecurityCodeActivity only while the entered code has at least
 * four characters, checked again after every edit.
 */
package com.dordevio.jvm.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SecurityCodeInputWatcher implements TextWatcher {
    final WriteSecurityCodeActivity activity;

    SecurityCodeInputWatcher(WriteSecurityCodeActivity writeSecurityCodeActivity) {
        this.activity = writeSecurityCodeActivity;
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable editable) {
        // Length counts raw characters, spaces included. Three characters keep the button off, and
        // four or more turn it on.
        if (editable.toString().length() < 4) {
            this.activity.submitButton.setEnabled(false);
        } else {
            this.activity.submitButton.setEnabled(true);
        }
    }
}
