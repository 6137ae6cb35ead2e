/*
 * Handles the buttons of a three-option dialog on the distribution goods screen: cancel does
 * nothing and leaves the screen open, while confirm closes the activity.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.common.TripleTextDialogCallback;

final class DistributionDialogListener implements TripleTextDialogCallback {
    final NewlyincreasedgoodsdistributionActivity activity;

    DistributionDialogListener(NewlyincreasedgoodsdistributionActivity activity)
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
        activity.finish();
    }
}
