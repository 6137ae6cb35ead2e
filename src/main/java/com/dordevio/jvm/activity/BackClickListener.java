/*
 * Finishes the owning NigaddtypesActivity on click, closing the screen without setting any result.
 */
package com.dordevio.jvm.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final NigaddtypesActivity activity;

    BackClickListener(NigaddtypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
