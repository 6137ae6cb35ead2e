/*
 * Handles the user declining the update dialog on WelcomeActivity. Depending on updateType, it
 * either closes the app's activities or moves on to the next page after a short delay.
 */
package com.dordevio.jvm.activity;

import android.content.DialogInterface;
import android.os.Handler;

import com.dordevio.jvm.config.AppApplication;

final class WelcomeCancelDialogListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    WelcomeCancelDialogListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // When updateType is 1, declining closes every activity. Any other state calls
        // openNextPage after 1000 ms.
        if (1 == this.activity.updateType) {
            AppApplication.getInstance().finishAllActivities();
        } else {
            // The Handler is created on the thread that delivers the dialog click, which is the
            // main thread, so the runnable runs there.
            new Handler().postDelayed(new WelcomeRetryRunnable(this), 1000);
        }
    }
}
