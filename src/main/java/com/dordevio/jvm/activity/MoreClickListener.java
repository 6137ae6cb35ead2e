/*
 * Dispatches taps on the more screen. The about-us, feedback and my-account rows open their
 * activities, and contact-us and exit show dialogs owned by the activity. The version row stores
 * the installed version code and then starts the version check. Ids not listed fall through the
 * switch with no effect.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.dordevio.jvm.R;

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
        case R.id.rl_aboutUs: 
            {
                // Each case body sits in its own braces so the same local name intent can be
                // declared in several cases of one switch, whose cases otherwise share a single
                // scope.
                Intent intent = new Intent(activity, AboutUsActivity.class);
                activity.startActivity(intent);
            }
            break;

        case R.id.rl_feedback: 
            {
                Intent intent = new Intent(activity, FeedbackActivity.class);
                activity.startActivity(intent);
            }
            break;

        case R.id.rl_contactUs: 
            activity.showCallDialog();
            break;

        case R.id.bt_exitApp: 
            activity.showConfirmDialog();
            break;

        // VersionCheckCallback compares against installedVersionCode, so it is filled in here first. If
        // the package lookup fails, the previous value stays.
        case R.id.rl_versionInformation: 
            PackageManager packagemanager = activity.getPackageManager();
            try
            {
                // Flags 0 asks only for the basic PackageInfo; its integer versionCode is what
                // VersionCheckCallback compares against the server's "versionCode".
                PackageInfo packageinfo = packagemanager.getPackageInfo(activity.getPackageName(), 0);
                String s = packageinfo.versionName;
                activity.installedVersionCode = packageinfo.versionCode;
            }
            catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception)
            {
                namenotfoundexception.printStackTrace();
            }
            activity.checkVersion();
            break;

        case R.id.rl_myaccount: 
            {
                Intent intent = new Intent(activity, MyaccountActivity.class);
                activity.startActivity(intent);
            }
            break;
        }
    }
}
