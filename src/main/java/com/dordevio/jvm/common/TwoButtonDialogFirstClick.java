/*
 * Click handler for TwoButtonDialog's first button: it dismisses the dialog, then calls onConfirm,
 * which needs a callback already set.
 */
package com.dordevio.jvm.common;

import android.view.View;

final class TwoButtonDialogFirstClick implements View.OnClickListener {
    final TwoButtonDialog dialog;

    TwoButtonDialogFirstClick(TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dialog.dismiss();
        this.dialog.callback.onConfirm();
    }
}
