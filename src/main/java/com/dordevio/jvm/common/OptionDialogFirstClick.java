/*
 * Click handler for OptionDialog's first control: it dismisses the dialog, then calls the
 * callback's onConfirm, so setCallback must have run first.
 */
package com.dordevio.jvm.common;

import android.view.View;

final class OptionDialogFirstClick implements View.OnClickListener {
    final OptionDialog optionDialog;

    OptionDialogFirstClick(OptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    @Override
    public final void onClick(View v) {
        this.optionDialog.dialog.dismiss();
        this.optionDialog.callback.onConfirm();
    }
}
