/*
 * Posted by WelcomeVersionCheckCallback after a network failure. When run, it opens
 * WelcomeActivity's next page.
 */
package com.dordevio.jvm.activity;

final class WelcomeErrorDelayRunnable implements Runnable {
    final WelcomeVersionCheckCallback callback;

    WelcomeErrorDelayRunnable(WelcomeVersionCheckCallback welcomeVersionCheckCallback) {
        this.callback = welcomeVersionCheckCallback;
    }

    public final void run() {
        WelcomeActivity.openNextPage(this.callback.activity);
    }
}
