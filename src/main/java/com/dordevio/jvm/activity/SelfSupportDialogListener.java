/*
 * Handles the buttons of a three-option dialog on the self-support goods screen: cancel does
 * nothing and leaves the screen open, while confirm closes the activity.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.common.TripleTextDialogCallback;

final class SelfSupportDialogListener implements TripleTextDialogCallback {
    final NewlyincreasedgoodsselfsupportActivity activity;

    SelfSupportDialogListener(NewlyincreasedgoodsselfsupportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onConfirm()
    {
        this.activity.finish();
    }
}
