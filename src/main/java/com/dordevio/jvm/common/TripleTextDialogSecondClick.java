/*
 * Click handler for TripleTextDialog's second button: it dismisses the dialog, then calls
 * onCancel, which needs a callback already set.
 */
package com.dordevio.jvm.common;

import android.view.View;

final class TripleTextDialogSecondClick implements View.OnClickListener {
    final TripleTextDialog dialog;

    TripleTextDialogSecondClick(TripleTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dialog.dismiss();
        this.dialog.callback.onCancel();
    }
}
