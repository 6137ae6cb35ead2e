/*
 * Handles the logout confirmation: cancel does nothing, while confirm clears the cache directory
 * (passing the current time), removes stored user data, closes the open activities through the
 * application object and then starts LoginActivity.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.common.TripleTextDialogCallback;
import com.dordevio.jvm.common.UserPrefs;
import com.dordevio.jvm.config.AppApplication;

final class LogoutDialogListener implements TripleTextDialogCallback {
    final MainMoreActivity activity;

    LogoutDialogListener(MainMoreActivity mainmoreactivity)
    {
        activity = mainmoreactivity;
    }

    @Override
    public final void onCancel()
    {
    }

    @Override
    public final void onConfirm()
    {
        ActivityHelper.clearCache(activity.getCacheDir(), System.currentTimeMillis());
        UserPrefs.clearUserData(activity);
        AppApplication.getInstance().closeAllActivities();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
