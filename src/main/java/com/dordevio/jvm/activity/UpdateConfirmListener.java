package com.dordevio.jvm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dordevio.jvm.config.AppApplication;

/**
 * Opens UpdateActivity with the new release's name, message and size (stored by VersionCheckCallback)
 * and downloadUrl as its data. When updateType is 1, every activity is then finished, so only the
 * download screen stays.
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final MainMoreActivity activity;
    private final String downloadUrl;

    UpdateConfirmListener(MainMoreActivity mainmoreactivity, String url)
    {
        activity = mainmoreactivity;
        downloadUrl = url;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent(activity, UpdateActivity.class);
        intent.putExtra("versionName", activity.versionName);
        intent.putExtra("versionMsg", activity.versionMessage);
        intent.putExtra("size", activity.updateSize);
        Uri uri = Uri.parse(downloadUrl);
        intent.setData(uri);
        activity.startActivity(intent);
        if(1 == activity.updateType)
            AppApplication.getInstance().finishAllActivities();
    }
}
