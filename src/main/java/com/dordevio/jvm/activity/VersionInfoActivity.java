/*
 * Shows the app's installed versionName, prefixed with "V", on a screen with a back bar. The
 * version comes from PackageManager's entry for this app's own package, looked up with no flags.
 */
package com.dordevio.jvm.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;

public class VersionInfoActivity extends BaseActivity {
    private LinearLayout backLayout;
    /**
     * 显示版本信息的TextView
     */
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);

        AppApplication.getInstance().addActivity(this);

        versionText = (TextView) findViewById(R.id.tv_VersionCode);

        backLayout = (LinearLayout) findViewById(R.id.id_content);
        backLayout.setOnClickListener(new VersionInfoClickListener(this, (byte) 0));


        // 获取当前程序版本号
        PackageManager manager = getPackageManager();
        try {
            // NameNotFoundException is a checked exception; if it is thrown, the version text
            // keeps whatever the layout gave it.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            int ver = info.versionCode;
            // A versionName of "2.1" is shown as "V2.1".
            versionText.setText("V" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
