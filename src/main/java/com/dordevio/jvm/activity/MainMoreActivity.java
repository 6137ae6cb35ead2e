/*
 * Builds the More screen: account, version check, service call, about, feedback and logout rows,
 * each with its own click listener bound to this activity. The package-visible methods open the
 * dialogs and the version request. checkVersion asks the server for the latest version, and
 * showUpdateDialog offers the download. showCallDialog offers calling or copying the service
 * number, and showConfirmDialog asks before logging out.
 */
package com.dordevio.jvm.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.TwoButtonDialog;
import com.dordevio.jvm.common.TripleTextDialog;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;

/**
 * 更多，用户帐户，检查更新，拨打电话等
 *
 */
public class MainMoreActivity extends BaseActivity {

    private Button logoutButton;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout callLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout feedbackLayout;
    private Context context;
    private Dialog dialog = null;

    private AppApplication app;

    /**
     * checkedIndex starts at -1 and the version fields start empty or zero; no method in this
     * class assigns them afterwards.
     */
    int checkedIndex = -1;
    String versionName = "";
    String updateSize = "";
    int updateType;
    String versionMessage = "";
    int installedVersionCode;

    /**
     * 向服务器查询最新版本
     */
    void checkVersion() {
        // The loading dialog goes up before the request; if building or sending it throws, the
        // exception message is toasted and the dialog removed.
        showLoadingDialog(getString(R.string.cherk_version));
        try {
            RequestParams params = new RequestParams();
            new HttpClient().get(this, "http://api.example/check/version", params,
                    new VersionCheckCallback(MainMoreActivity.this));
        } catch (Exception e) {
            showToast(e.getMessage());
            dismissLoadingDialog();
        }
    }

    /**
     * 弹出拨打或复制客服号码的选择框
     */
    void showCallDialog() {
        // The first button text carries the service number; the listener bound to this activity
        // handles both choices.
        new TwoButtonDialog(this, "拨打400-000-0000", "复制号码")
                .setCallback(new CallDialogListener(MainMoreActivity.this));
    }

    /**
     * 弹出确认对话框
     */
    void showConfirmDialog() {
        // The exit message comes from string resources; the listener gets this activity to act on
        // confirm or cancel.
        TripleTextDialog confirmDialog = new TripleTextDialog(this, getResources().getString(R.string.app_exit_message),
                "确定", "取消");
        confirmDialog.setCallback(new LogoutDialogListener(MainMoreActivity.this));
        confirmDialog.show();
    }

    /**
     * 检测到新版本时询问是否下载
     *
     * @param url 新版本的下载地址
     */
    void showUpdateDialog(String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("检测到新版本");
        builder.setMessage("是否下载更新?");
        // The download url is handed to the confirm listener; the cancel listener receives only
        // the activity.
        builder.setPositiveButton("下载", new UpdateConfirmListener(MainMoreActivity.this, url))
                .setNegativeButton("取消", new UpdateCancelListener(MainMoreActivity.this));
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_more);
        AppApplication.getInstance().addActivity(this);
        app = (AppApplication) getApplication();
        context = this;
        logoutButton = (Button) findViewById(R.id.bt_exitApp);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_versionInformation);
        callLayout = (RelativeLayout) findViewById(R.id.rl_contactUs);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_aboutUs);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_feedback);
        accountLayout = (RelativeLayout) findViewById(R.id.rl_myaccount);
        logoutButton.setOnClickListener(new MoreClickListener(MainMoreActivity.this, (byte) 0));
        checkUpdateLayout.setOnClickListener(new MoreClickListener(MainMoreActivity.this, (byte) 0));
        callLayout.setOnClickListener(new MoreClickListener(MainMoreActivity.this, (byte) 0));
        aboutLayout.setOnClickListener(new MoreClickListener(MainMoreActivity.this, (byte) 0));
        feedbackLayout.setOnClickListener(new MoreClickListener(MainMoreActivity.this, (byte) 0));
        accountLayout.setOnClickListener(new MoreClickListener(MainMoreActivity.this, (byte) 0));
    }

}
