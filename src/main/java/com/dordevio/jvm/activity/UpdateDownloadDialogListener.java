package com.dordevio.jvm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dordevio.jvm.config.AppApplication;

final class UpdateDownloadDialogListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;
    private final String url;

    UpdateDownloadDialogListener(WelcomeActivity welcomeActivity, String url) {
        this.activity = welcomeActivity;
        this.url = url;
    }

    /**
     * Opens url with an ACTION_VIEW intent. When updateType is 1, every activity is then
     * finished. Otherwise this screen stays open.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(this.url));
        this.activity.startActivity(intent);
        if (1 == this.activity.updateType) {
            AppApplication.getInstance().finishAllActivities();
        }
    }
}
