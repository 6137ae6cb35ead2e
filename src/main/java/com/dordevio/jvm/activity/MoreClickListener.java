package com.dordevio.jvm.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Handles the More screen's rows by view id; unlisted ids do nothing.
 */
final class MoreClickListener implements View.OnClickListener {
    final MainMoreActivity activity;
    Intent intent;

    private MoreClickListener(MainMoreActivity mainmoreactivity)
    {
        activity = mainmoreactivity;
        intent = null;
    }

    MoreClickListener(MainMoreActivity mainmoreactivity, byte byte0)
    {
        this(mainmoreactivity);
    }

    @Override
    public final void onClick(View view)
    {
            switch(view.getId())
        {
        case 2131099764: 
            {
                Intent intent = new Intent(activity, AboutUsActivity.class);
                activity.startActivity(intent);
            }
            break;

        case 2131099763: 
            {
                Intent intent = new Intent(activity, FeedbackActivity.class);
                activity.startActivity(intent);
            }
            break;

        case 2131099765: 
            activity.showCallDialog();
            break;

        case 2131099766: 
            activity.showConfirmDialog();
            break;

        // VersionCheckCallback compares against pendingCount, so it is filled in here first. If
        // the package lookup fails, the previous value stays.
        case 2131099762: 
            PackageManager packagemanager = activity.getPackageManager();
            try
            {
                PackageInfo packageinfo = packagemanager.getPackageInfo(activity.getPackageName(), 0);
                String s = packageinfo.versionName;
                activity.pendingCount = packageinfo.versionCode;
            }
            catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception)
            {
                namenotfoundexception.printStackTrace();
            }
            activity.checkVersion();
            break;

        case 2131099761: 
            {
                Intent intent = new Intent(activity, MyaccountActivity.class);
                activity.startActivity(intent);
            }
            break;
        }
    }
}
