/*
 * Screen for entering the verification code that confirms binding an account. onCreate masks the
 * stored phone number, hides the resend link and calls requestVerifyCode. That method starts
 * SecurityCodeCountdownTimer and posts the account number to the send-code endpoint. Submitting
 * posts uid, token, the launching intent's fullname, identification and account extras, the phone
 * number and the typed code to the bind endpoint, and passes the account to
 * SecurityCodeVerifyCallback. Resend shows the countdown view again and repeats requestVerifyCode.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.UserPrefs;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.widget.PasswordInputView;

public class WriteSecurityCodeActivity extends PlainBaseActivity implements
		View.OnClickListener {
	/**
	 * 标题栏返回按钮
	 */
	private LinearLayout backButton;
	/**
	 * 标题栏标题
	 */
	private TextView titleView;


	/**
	 * Set to this in onCreate before the phone number is read.
	 */
	private Context context;

	private TextView phoneView;

	private PasswordInputView codeInput;

	Button submitButton;
	/**
	 * 倒计时计时器
	 */
	private SecurityCodeCountdownTimer countDownTimer;
	/**
	 * 可重复发送
	 */
	private boolean canResend = true;
	/**
	 * 重新发送验证码
	 */
	TextView resendView;
	/**
	 * 倒计时显示
	 */
	TextView countdownView;

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppApplication.getInstance().addActivity(WriteSecurityCodeActivity.this);
		context = this;
		setContentView(R.layout.activity_write_security_code_layout);
		// The timer is created before requestVerifyCode runs at the end of onCreate, which calls
		// start on it.
		countDownTimer = new SecurityCodeCountdownTimer(this);

		backButton = (LinearLayout) findViewById(R.id.id_content);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.id_title);
		titleView.setText("填写验证码");

		resendView = (TextView) findViewById(R.id.id_resend_code);
		// The resend link starts hidden, and no code in this class makes it visible.
		resendView.setVisibility(View.GONE);
		resendView.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.id_bind_submit);
		submitButton.setOnClickListener(this);

		countdownView = (TextView) findViewById(R.id.id_time_tips);

		phoneView = (TextView) findViewById(R.id.id_account);
		// 手机号中间用*隐藏
		String phone = UserPrefs.getAccount(context);
		// Masked the same way as WithdrawDepositActivity.maskAccount: "12345678901" shows as
		// "123****8901", and numbers of 7 or fewer characters show in full.
		if (phone.length() > 7) {
			String lead = phone.substring(0, 3);
			for (int i = 0; i < phone.length() - 7; i++) {
				lead += "*";
			}
			phone = lead + phone.substring(phone.length() - 4, phone.length());
		}
		phoneView.setText(phone);
		codeInput = (PasswordInputView) findViewById(R.id.id_code);
		codeInput.addTextChangedListener(new SecurityCodeInputWatcher(this));

    	requestVerifyCode();
	}

	/**
	 * 发送验证码倒计时
	 */
	private void requestVerifyCode() {
		
		// The countdown starts even if building or sending the request throws; the exception
		// message is then shown as a toast.
		countDownTimer.start();
		try {
			RequestParams params = new RequestParams();
			params.put("mobile", UserPrefs.getAccount(context));

			HttpClient httpClient = new HttpClient();
			httpClient.post(this, "http://api.example/auth/SendVerifyCode", params, new SecurityCodeSendCallback(this));
		} catch (Exception e) {
			showToast(e.getMessage());
		}
	}


	@Override
	public void onClick( View v) {
		switch (v.getId()) {
			case R.id.id_content:
				finish();
				break;
			case R.id.id_bind_submit:

				String fullname;
				String identification;
				String account;

				try {
					// Without network, nothing is sent and only the no-network toast is shown.
					if (NetworkUtil.isNetworkAvailable(this)) {
						// These three extras must come from the launching intent; getStringExtra
						// returns null for any that are missing.
						fullname = this.getIntent().getStringExtra("fullname");
						identification = this.getIntent().getStringExtra("identification");
						account = this.getIntent().getStringExtra("account");

						// The dialog opens before the request, and the inner catch closes it again
						// if the post cannot start.
						showLoadingDialog(getString(R.string.message_authenticating));
						try {
							RequestParams requestParams = new RequestParams();
							String userId = SharedPrefsHelper.getString(this, "user_id", "");
							String token = SharedPrefsHelper.getString(this, "tokens", "");
							requestParams.put("uid", userId);
							requestParams.put("token", token);
							requestParams.put("fullname", fullname);
							requestParams.put("identification", identification);
							requestParams.put("account", account);
							requestParams.put("mobile",
									UserPrefs.getAccount(context));
							// The code is sent trimmed, as typed, with no length check in this
							// class.
							requestParams.put("vcode", codeInput.getText()
									.toString().trim());
							HttpClient httpClient = new HttpClient();
							httpClient.post(
									this,
									"https://api.example/user/Alipaybind",
									requestParams,
									new SecurityCodeVerifyCallback(this, account));
						} catch (Exception e) {
							showToast(e.getMessage());
							dismissLoadingDialog();
						}
					} else {
						showToast(getString(R.string.message_no_network));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.id_resend_code:
				try {
					// The countdown view is shown again before the timer restarts.
					countdownView.setVisibility(View.VISIBLE);
					requestVerifyCode();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the activity from AppApplication pairs with the addActivity call in onCreate.
		AppApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onNewIntent( Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
