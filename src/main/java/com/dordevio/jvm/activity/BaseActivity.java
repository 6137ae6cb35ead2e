/*
 * Common base for most screens: it removes the window title and reports pause and resume to
 * MobclickAgent. On every resume it posts the stored token and user id to an auth-check endpoint,
 * and SessionExpiredCallback handles the reply. It owns one loading dialog and one reused toast,
 * which subclasses show and hide through its final helpers. It also offers a confirm dialog for a
 * login made on another device, whose choice goes to LogoutCallback. showLoadingDialog and
 * dismissLoadingDialog share the loadingDialog field, so at most one loading dialog is tracked at
 * a time.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.TripleTextDialog;
import com.dordevio.jvm.common.MessageDialog;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.UserPrefs;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class BaseActivity extends FragmentActivity {
	public Dialog	loadingDialog	= null;
	private Toast	toast;

	// Tells the user that the account was signed in on another device
	void showLoginElsewhereDialog() {
		TripleTextDialog confirmDialog = new TripleTextDialog(this,
				"\u4f60\u7684\u8d26\u53f7\u5728\u5176\u4ed6\u8bbe\u5907\u4e0a\u767b\u5f55", "\u9000\u51fa",
				"\u91cd\u65b0\u767b\u5f55");
		confirmDialog.setCallback(new LogoutCallback(this));
		confirmDialog.show();
	}

	public final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Any earlier dialog is dismissed first, so calling this twice leaves only the newest one on
	 * screen and reachable through loadingDialog.
	 */
	public final void showLoadingDialog(String s) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = MessageDialog.create(this, s);
		// Taps outside the dialog do not close it, so it stays until code dismisses it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	public final void showToast(String s) {
		View view = LayoutInflater.from(this).inflate(R.layout.custom_toast, null);
		((TextView)view.findViewById(R.id.custom_toast_content)).setText(s);
		// The Toast is created once, with short duration and centred, and then reused; each call
		// only swaps in a newly inflated view carrying the text.
		if (toast == null) {
			toast = new Toast(getApplicationContext());
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.setView(view);
		toast.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// requestWindowFeature must run before any setContentView, which is why subclasses call
		// super.onCreate before setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		String token = UserPrefs.getTokens(this);
		String userId = SharedPrefsHelper.getString(this, "user_id", "");

		try{
			RequestParams params = new RequestParams();

			params.put("token", token);
			params.put("uid", userId);

			HttpClient httpClient = new HttpClient();
			String url = "https://service.example/auth/checkAuth";
			// The check runs on every resume of every subclass; if building the request throws,
			// the message is shown as a toast and any loading dialog is cleared.
			httpClient.post(this, url, params, new SessionExpiredCallback(this));
		}catch(Exception exception){
			showToast(exception.getMessage());
			dismissLoadingDialog();
		}
		// Both values are read here but not used further
		new Date().getTime();
		Long.parseLong(UserPrefs.getExpireTime(this));
	}
}
