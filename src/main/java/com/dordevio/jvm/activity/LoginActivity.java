/*
 * Signs a user in with a mobile number and password. login checks connectivity, then the phone
 * (non-empty, 11 characters, mobile pattern) and the password (non-empty, at least six
 * characters). It then shows a waiting dialog and posts the credentials, and LoginRequestCallback
 * receives the phone and password along with the reply. The focus and click listeners are created
 * with the activity during construction, while the text watchers are attached in onCreate.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.common.NetworkUtil;

/**
 * 登录界面
 * 
 *
 */
public class LoginActivity extends PlainBaseActivity {

	/**
	 * 手机号码
	 */
	EditText phoneEdit;
	
	/**
	 * 登录密码
	 */
	EditText passwordEdit;
	
	/**
	 * 清除手机号码
	 */
	ImageView clearPhoneView;
	
	/**
	 * 清除密码
	 */
	ImageView clearPasswordView;
	
	/**
	 * 忘记密码
	 */
	private TextView forgetPwdView;
	
	/**
	 * 登录
	 */
	Button loginButton;
	
	/**
	 * 底部布局
	 */
	private LinearLayout bottomLayout;
	
	/**
	 * 公共上下文
	 */
	Context context;
	
	/**
	 * Field initializers run before onCreate, so these listeners capture the activity before its
	 * views are found; one focus listener serves both edit boxes.
	 */
	View.OnFocusChangeListener focusListener = new LoginFocusChangeListener(this);
	
	View.OnClickListener clickListener = new LoginClickListener(this);

	/**
	 * 校验输入并登录
	 */
	static void login(LoginActivity activity) {
		boolean valid = false;
		String phone = activity.phoneEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString().trim();
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.net_error_tip));
			return;
		}
		// The checks run in order and stop at the first failure: for 1391234567 (ten digits) the
		// length message is shown and the password is never examined.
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
		} else {
			valid = true;
		}
		if (valid) {
			// The dialog is shown before posting; the catch below dismisses it when sending
			// throws, and this method never dismisses it on the success path.
			activity.showLoadingDialog(activity.getString(R.string.login_please_wait));
			try {
				RequestParams params = new RequestParams();
				params.put("mobile", phone);
				params.put("password", password);
				if (AppConstants.CID != null) {
					"".equals(AppConstants.CID);
				}
				new HttpClient().post(activity, "https://api.example/auth/login", params,
						new LoginRequestCallback(activity, phone, password));
			} catch (Exception e) {
				activity.showToast(e.getMessage());
				activity.dismissLoadingDialog();
			}
		}
	}

	/**
	 * 手机号和密码是否都已填写
	 */
	static boolean isInputComplete(LoginActivity activity) {
		// Both fields must be non-blank after trimming; no length or pattern rule applies here.
		return !activity.phoneEdit.getText().toString().trim().isEmpty()
				&& !activity.passwordEdit.getText().toString().trim().isEmpty();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		AppApplication.getInstance().addActivity(this);
		context = this;
		phoneEdit = (EditText) findViewById(R.id.login_uname_et);
		passwordEdit = (EditText) findViewById(R.id.login_pwd_et);
		clearPasswordView = (ImageView) findViewById(R.id.iv_clear_pwd);
		clearPhoneView = (ImageView) findViewById(R.id.iv_clear_username);
		loginButton = (Button) findViewById(R.id.login_btn);
		bottomLayout = (LinearLayout) findViewById(R.id.login_bottom_layout);
		forgetPwdView = (TextView) findViewById(R.id.login_register_tv);
		phoneEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
		loginButton.setOnClickListener(clickListener);
		bottomLayout.setOnClickListener(clickListener);
		forgetPwdView.setOnClickListener(clickListener);
		phoneEdit.addTextChangedListener(new LoginPhoneWatcher(this));
		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
	}
}
