/*
 * Both dialog buttons clear stored user data and close every open activity through AppApplication.
 * Confirm stops there, while cancel then starts LoginActivity from the same context.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.dordevio.jvm.common.TripleTextDialogCallback;
import com.dordevio.jvm.common.UserPrefs;
import com.dordevio.jvm.config.AppApplication;

final class LogoutCallback implements TripleTextDialogCallback {
    final BaseActivity activity;

    LogoutCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        UserPrefs.clearUserData(activity);
        AppApplication.getInstance().closeAllActivities();
    }

    @Override
    public final void onCancel() {
        UserPrefs.clearUserData(activity);
        AppApplication.getInstance().closeAllActivities();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
