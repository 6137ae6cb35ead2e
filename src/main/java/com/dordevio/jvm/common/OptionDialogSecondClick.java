/*
 * Click handler for OptionDialog's second control: it dismisses the dialog, then calls the
 * callback's onCancel, so setCallback must have run first.
 */
package com.dordevio.jvm.common;

import android.view.View;

final class OptionDialogSecondClick implements View.OnClickListener {
    final OptionDialog optionDialog;

    OptionDialogSecondClick(OptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    @Override
    public final void onClick(View v) {
        this.optionDialog.dialog.dismiss();
        this.optionDialog.callback.onCancel();
    }
}
