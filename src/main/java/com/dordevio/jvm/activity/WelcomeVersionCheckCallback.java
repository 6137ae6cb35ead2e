package com.dordevio.jvm.activity;

import android.content.pm.PackageInfo;
import android.os.Handler;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONObject;

final class WelcomeVersionCheckCallback extends HttpResponseHandler {
    final WelcomeActivity activity;

    WelcomeVersionCheckCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onSuccess(String content) {
        super.onSuccess(content);
        try {
            PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
            String currentVersionName = packageInfo.versionName;
            // installedVersionCode holds the installed versionCode so it can be compared with the server
            // value.
            this.activity.installedVersionCode = packageInfo.versionCode;
            System.out.println("content" + content);
            JSONObject jsonObject = new JSONObject(content);
            // The update dialog appears only when the server versionCode is strictly greater. An
            // equal or lower value falls through to the delayed navigation.
            if (jsonObject.getInt("versionCode") > this.activity.installedVersionCode) {
                this.activity.versionName = jsonObject.getString("versionName");
                this.activity.versionMessage = jsonObject.getString("versionMsg");
                this.activity.updateSize = jsonObject.getString("size");
                this.activity.updateType = jsonObject.getInt("type");
                WelcomeActivity.showUpdateDialog(this.activity, jsonObject.getString("download"));
                return;
            }
            // Waits 3000 ms before leaving the welcome screen.
            new Handler().postDelayed(new WelcomeDelayRunnable(this), 3000);
        } catch (Exception e) {
            // Any exception, such as a missing JSON key or a failed package lookup, is printed and
            // the welcome screen moves on after 3000 ms as when no update is offered.
            e.printStackTrace();
            new Handler().postDelayed(new WelcomeDelayRunnable(this), 3000);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.activity.showToast(this.activity.getString(R.string.network_fail));
        new Handler().postDelayed(new WelcomeErrorDelayRunnable(this), 3000);
    }
}
