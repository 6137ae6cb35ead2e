/*
 * Screen where the user enters a verification code sent to the stored mobile number to finish
 * registration. Sending starts VerifyCountdownTimer, greys the get-code button and posts the
 * account number to the send-code endpoint; the reply goes to VerifyCodeRequestCallback.
 * Registering posts the account, code, app CID, login_method 1 and the stored password to the
 * registration endpoint, with VerifyLoginCallback handling the reply. The static helpers take the
 * activity as a parameter and work on its package-visible fields.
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
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.common.UserPrefs;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.config.AppConstants;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;

public class VerifyActivity extends PlainBaseActivity {
    Button getCodeButton;
    Button submitButton;
    EditText codeInput;

    /**
     * Created in onCreate, and sendVerifyCode calls start on it, so sendVerifyCode must not run
     * before onCreate.
     */
    VerifyCountdownTimer countDownTimer;
    /**
     * 设置页面内按钮事件监听
     */
    View.OnClickListener clickListener = new VerifyClickListener(this);

    /**
     * 设置页面上边栏布局
     */
    private LinearLayout backLayout;
    /**
     * Set to this in onCreate and used as the Context for reading the stored account.
     */
    Context context;
    /**
     * 设置发送验证码等待时间
     */
    private int countdownSeconds = 60;

    /**
     * 开始倒计时并请求发送验证码
     */
    static void sendVerifyCode(VerifyActivity activity) {
        // The timer starts before the request is built, so it runs even when building or sending
        // the request throws.
        activity.countDownTimer.start();
        activity.getCodeButton.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        try {
            RequestParams params = new RequestParams();
            params.put("mobile", UserPrefs.getAccount(activity.context));
            new HttpClient().post(activity, "http://api.example/auth/SendVerifyCode", params,
                    new VerifyCodeRequestCallback(activity));
        } catch (Exception e) {
            activity.showToast(e.getMessage());
        }
    }

    /**
     * 校验验证码输入
     */
    static boolean checkVerifyCode(VerifyActivity activity, String code) {
        boolean valid = false;
        // A code passes only with exactly 4 characters; "123" or "12345" focuses the input and
        // shows the invalid-code message.
        if (code.length() != 4) {
            activity.codeInput.requestFocus();
            activity.showToast(activity.getString(R.string.message_code_invalid));
        } else if (TextUtils.isEmpty(code)) {
            activity.codeInput.requestFocus();
            activity.showToast(activity.getString(R.string.message_code_empty));
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 提交注册
     */
    static void register(VerifyActivity activity, String code) {
        try {
            RequestParams params = new RequestParams();
            params.put("mobile", UserPrefs.getAccount(activity.context));
            params.put("vcode", code);
            params.put("cid", AppConstants.CID);
            params.put("login_method", "1");
            // The password is read from shared preferences under "password"; if nothing was stored
            // there, an empty string is sent.
            params.put("password", SharedPrefsHelper.getString(activity.context, "password", ""));
            new HttpClient().post(activity, "https://api.example/auth/reg", params, new VerifyLoginCallback(activity));
        } catch (Exception e) {
            activity.showToast(e.getMessage());
        }
    }

    /**
     * 验证码输入框是否有内容
     */
    static boolean hasCodeInput(VerifyActivity activity) {
        // Whitespace-only input counts as empty because the text is trimmed first.
        return !activity.codeInput.getText().toString().trim().isEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        AppApplication.getInstance().addActivity(VerifyActivity.this);
        context = this;

        backLayout = (LinearLayout) findViewById(R.id.id_content);

        codeInput = (EditText) findViewById(R.id.id_verify_code);
        getCodeButton = (Button) findViewById(R.id.id_getcode);
        getCodeButton.setBackgroundColor(getResources().getColor(R.color.alpha_orange));
        countDownTimer = new VerifyCountdownTimer(this);
        submitButton = (Button) findViewById(R.id.id_authentication);
        codeInput.addTextChangedListener(new VerifyInputWatcher(this));

        // The get-code button, submit button and back bar all share the single clickListener
        // instance.
        getCodeButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        backLayout.setOnClickListener(clickListener);
    }

}
