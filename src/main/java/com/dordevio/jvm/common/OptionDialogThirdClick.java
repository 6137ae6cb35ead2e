/*
 * Click handler for OptionDialog's third control: it only dismisses the dialog and calls no
 * callback, so it works even when none is set.
 */
package com.dordevio.jvm.common;

import android.view.View;

final class OptionDialogThirdClick implements View.OnClickListener {
    final OptionDialog optionDialog;

    OptionDialogThirdClick(OptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    @Override
    public final void onClick(View v) {
        this.optionDialog.dialog.dismiss();
    }
}
