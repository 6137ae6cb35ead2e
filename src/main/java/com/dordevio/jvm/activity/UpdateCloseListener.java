/*
 * Finishes UpdateActivity on any click of the attached view, whatever its id.
 */
package com.dordevio.jvm.activity;

import android.view.View;

final class UpdateCloseListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateCloseListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
