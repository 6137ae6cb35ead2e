package com.dordevio.jvm.activity;

/**
 * Posted by WelcomeCancelDialogListener after the user declines. It goes on to navigateNext.
 */
final class WelcomeRetryRunnable implements Runnable {
    final WelcomeCancelDialogListener listener;

    WelcomeRetryRunnable(WelcomeCancelDialogListener welcomeCancelDialogListener) {
        this.listener = welcomeCancelDialogListener;
    }

    public final void run() {
        WelcomeActivity.navigateNext(this.listener.activity);
    }
}
