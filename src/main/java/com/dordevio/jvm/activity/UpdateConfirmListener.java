package com.dordevio.jvm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dordevio.jvm.config.AppApplication;

/**
 * Opens downloadUrl with ACTION_VIEW. When selectedIndex is 1, every activity is then finished, so
 * the app closes once the download view is launched.
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final MainMoreActivity activity;
    private final String downloadUrl;

    UpdateConfirmListener(MainMoreActivity mainmoreactivity, String s)
    {
        activity = mainmoreactivity;
        downloadUrl = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(downloadUrl);
        intent.setData(uri);
        activity.startActivity(intent);
        if(1 == activity.selectedIndex)
            AppApplication.getInstance().finishAllActivities();
    }
}
