package com.dordevio.jvm.activity;

/**
 * Posted by WelcomeCancelDialogListener after the user declines. It goes on to openNextPage.
 */
final class WelcomeRetryRunnable implements Runnable {
    final WelcomeCancelDialogListener listener;

    WelcomeRetryRunnable(WelcomeCancelDialogListener welcomeCancelDialogListener) {
        this.listener = welcomeCancelDialogListener;
    }

    public final void run() {
        WelcomeActivity.openNextPage(this.listener.activity);
    }
}
