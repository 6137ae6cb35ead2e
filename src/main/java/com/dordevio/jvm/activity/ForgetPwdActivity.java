/*
 * Resets a forgotten password by SMS code. sendVerifyCode only checks that the phone number is 11
 * characters, then starts the resend countdown and greys the send button before asking the server
 * for a code. resetPassword checks network, phone, password and code in a fixed order and posts
 * all three when they pass. The countdown timer, the text watchers and the shared click listener
 * all hold this activity and read its fields, so onCreate must bind the views before any of them
 * fires.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.common.NetworkUtil;

/**
 * 忘记密码界面
 *
 *
 */

public class ForgetPwdActivity extends PlainBaseActivity {

	EditText verifyCodeEdit;

	EditText phoneEdit;

	EditText passwordEdit;

	/**
	 * SMS
	 */
	Button sendCodeButton;

	/**
	 * 重置密码
	 */
	Button resetButton;

	/**
	 * 计时器
	 */
	ForgetPwdCountDownTimer countDownTimer;

	private Context context;

	/**
	 * 头部返回按钮
	 */
	private LinearLayout backLayout;

	/**
	 * 默认间隔
	 */
	private int countdownSeconds = 60;

	/**
	 * Created during construction, before onCreate, so the listener holds the activity before its
	 * views exist; the same instance serves the send, reset and back controls.
	 */
	View.OnClickListener clickListener = new ForgetPwdClickListener(this);

	/**
	 * 校验手机号并发送验证码
	 */
	static void sendVerifyCode(ForgetPwdActivity activity) {
		// Unlike resetPassword, this path neither checks connectivity nor applies the number
		// pattern; for example "00000000000" passes because it has 11 characters.
		boolean valid = false;
		String phone = activity.phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			activity.phoneEdit.requestFocus();
			activity.showToast(activity.getString(R.string.loginActivity_input_account));
		} else if (phone.length() != 11) {
			activity.phoneEdit.requestFocus();
			activity.showToast(activity.getString(R.string.loginActivity_input_account_long));
		} else {
			valid = true;
		}
		if (valid) {
			// The countdown starts and the button turns grey before the request is sent, so both
			// take effect even if posting throws.
			activity.countDownTimer.start();
			activity.sendCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.font_grey2));
			try {
				RequestParams params = new RequestParams();
				params.put("mobile", phone);
				new HttpClient().post(activity, "http://api.example/auth/SendVerifyCode", params,
						new ForgetPwdRequestCallback(activity));
			} catch (Exception e) {
				activity.showToast(e.getMessage());
			}
		}
	}

	/**
	 * 校验输入并重置密码
	 */
	static void resetPassword(ForgetPwdActivity activity) {
		boolean valid = false;
		String phone = activity.phoneEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString().trim();
		String code = activity.verifyCodeEdit.getText().toString().trim();
		// Network is checked first. After that, the rules below stop at the first failure, focus
		// the offending field and toast its message.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.net_error_tip));
			return;
		}
		if (TextUtils.isEmpty(phone)) {
			activity.phoneEdit.requestFocus();
			activity.showToast(activity.getString(R.string.loginActivity_input_account));
		} else if (phone.length() != 11) {
			activity.phoneEdit.requestFocus();
			activity.showToast(activity.getString(R.string.loginActivity_input_account_long));
		} else if (!phone.matches("[1][34578]\\d{9}")) {
			activity.phoneEdit.requestFocus();
			activity.showToast("手机号格式不正确");
		} else if (TextUtils.isEmpty(password)) {
			activity.passwordEdit.requestFocus();
			activity.showToast(activity.getString(R.string.loginActivity_input_password));
		} else if (password.length() < 6) {
			activity.passwordEdit.requestFocus();
			activity.showToast("密码不得少于6位");
		} else if (TextUtils.isEmpty(code)) {
			activity.verifyCodeEdit.requestFocus();
			activity.showToast(activity.getString(R.string.loginActivity_input_verify));
		} else if (code.length() != 4) {
			activity.verifyCodeEdit.requestFocus();
			activity.showToast(activity.getString(R.string.loginActivity_input_verify_long));
		} else {
			valid = true;
		}
		if (valid) {
			try {
				RequestParams params = new RequestParams();
				params.put("mobile", phone);
				params.put("vcode", code);
				params.put("password", password);
				new HttpClient().post(activity, "https://api.example/auth/resetPwd", params,
						new ResetPasswordCallback(activity));
			} catch (Exception e) {
				activity.showToast(e.getMessage());
			}
		}
	}

	/**
	 * 验证码、手机号、密码是否都已填写
	 */
	static boolean isInputComplete(ForgetPwdActivity activity) {
		// Only non-blank presence is checked here; the length and format rules live in
		// resetPassword.
		return !activity.verifyCodeEdit.getText().toString().trim().isEmpty()
				&& !activity.phoneEdit.getText().toString().trim().isEmpty()
				&& !activity.passwordEdit.getText().toString().trim().isEmpty();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);
		AppApplication.getInstance().addActivity(this);
		context = this;
		backLayout = (LinearLayout) findViewById(R.id.header_back_layout);
		verifyCodeEdit = (EditText) findViewById(R.id.fp_verify_code_et);
		phoneEdit = (EditText) findViewById(R.id.fp_phone_et);
		passwordEdit = (EditText) findViewById(R.id.fp_password_et);
		sendCodeButton = (Button) findViewById(R.id.fp_sms_send_btn);
		sendCodeButton.setBackgroundColor(getResources().getColor(R.color.red_alerts));
		countDownTimer = new ForgetPwdCountDownTimer(this);
		resetButton = (Button) findViewById(R.id.fp_reset_pwd_btn);
		verifyCodeEdit.addTextChangedListener(new ForgetPwdCodeWatcher(this));
		phoneEdit.addTextChangedListener(new ForgetPwdPhoneWatcher(this));
		passwordEdit.addTextChangedListener(new ForgetPwdPasswordWatcher(this));
		sendCodeButton.setOnClickListener(clickListener);
		resetButton.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
	}
}
