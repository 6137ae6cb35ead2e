/*
 * Launch screen that starts an update check and routes the user onward. onCreate sends a
 * version-check GET whose reply goes to WelcomeVersionCheckCallback. openNextPage opens
 * MainActivity when the "isExit" flag is false and a token is stored, otherwise LoginActivity, and
 * finishes this screen in both cases. showUpdateDialog offers download through
 * UpdateDownloadDialogListener or cancel through WelcomeCancelDialogListener.
 */
package com.dordevio.jvm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.UserPrefs;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;

public class WelcomeActivity extends PlainBaseActivity {
	private int startupDelay = -1;

	String versionName = "";
	String versionMessage = "";
	String updateSize = "";
	int installedVersionCode;
	int updateType;

	/**
	 * 根据登录状态进入主页或登录页
	 */
	static void openNextPage(WelcomeActivity activity) {
		// A stored token alone is not enough: if isExit is true, the user still goes to
		// LoginActivity.
		if (!SharedPrefsHelper.getBoolean(activity, "isExit") && !UserPrefs.getTokens(activity).isEmpty()) {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
		}
	}

	/**
	 * 提示下载新版本
	 */
	static void showUpdateDialog(WelcomeActivity activity, String downloadUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("检测到新版本");
		builder.setMessage("是否下载更新?");
		builder.setPositiveButton("下载", new UpdateDownloadDialogListener(activity, downloadUrl))
				.setNegativeButton("取消", new WelcomeCancelDialogListener(activity));
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppApplication.getInstance().addActivity(this);
		try {
			RequestParams requestParams = new RequestParams();
			HttpClient httpClient = new HttpClient();
			System.out.println("urlhttp://api.example/check/version" + requestParams);
			httpClient.get(this, "http://api.example/check/version",
					requestParams, new WelcomeVersionCheckCallback(this));
		} catch (Exception e) {
		}

		// The thread policy logs disk reads, disk writes and network access done on this main
		// thread; it only logs, so nothing is blocked.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();

		StrictMode.setThreadPolicy(policy);

		// Because of penaltyDeath, the VM policy kills the process when a SQLite object is leaked
		// without being closed.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_welcome);
	}

}
