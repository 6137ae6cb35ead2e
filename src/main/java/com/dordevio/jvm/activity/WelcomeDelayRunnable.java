package com.dordevio.jvm.activity;

/**
 * Calls openNextPage once the delay ends when no update is offered.
 */
final class WelcomeDelayRunnable implements Runnable {
    final WelcomeVersionCheckCallback callback;

    WelcomeDelayRunnable(WelcomeVersionCheckCallback welcomeVersionCheckCallback) {
        this.callback = welcomeVersionCheckCallback;
    }

    public final void run() {
        WelcomeActivity.openNextPage(this.callback.activity);
    }
}
