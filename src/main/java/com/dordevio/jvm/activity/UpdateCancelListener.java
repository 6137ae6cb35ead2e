package com.dordevio.jvm.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.dordevio.jvm.config.AppApplication;

/**
 * With updateType 1, declining closes every activity; any other value shows
 * VersionInfoActivity. updateType is filled from the "type" field of the version response.
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final MainMoreActivity activity;

    UpdateCancelListener(MainMoreActivity mainmoreactivity)
    {
        activity = mainmoreactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(1 == activity.updateType)
        {
            AppApplication.getInstance().finishAllActivities();
        } else
        {
            Intent intent = new Intent(activity, VersionInfoActivity.class);
            activity.startActivity(intent);
        }
    }
}
