/*
 * Withdrawal screen that loads page data on open, shows the chosen account and submits a cash
 * amount. Both requests go through requestData, which shows a loading dialog and posts with a
 * WithdrawRequestCallback tagged by request code: 1 for the page data and 2 for the apply call.
 * WithdrawResultHandler is created in onCreate as the handler. An activity result for request code
 * 1 with result code 1 puts the masked "account" extra into accountView.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;

public class WithdrawDepositActivity extends BaseActivity {

    private LinearLayout backButton;

    private RelativeLayout alipayLayout;
    EditText amountInput;
    TextView accountView;
    private Button submitButton;

    /**
     * pageRequestCode and bindAlipayRequestCode are both 1 but are used separately: one is passed
     * to WithdrawRequestCallback, and the other is matched in onActivityResult.
     */
    private final int pageRequestCode = 1;
    private final int bindAlipayRequestCode = 1;
    private final int applyRequestCode = 2;

    Handler handler;

    String account;
    /**
     * Set to the trimmed amount text just before the apply request is sent.
     */
    String cashAmount;

    /**
     * 校验金额后提交提现申请
     */
    static void submitWithdraw(WithdrawDepositActivity activity) {
        boolean valid = false;
        // With no network, nothing is validated or sent; only a toast is shown.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            activity.showToast(activity.getString(R.string.message_no_network));
        } else {
            if (!activity.amountInput.getText().toString().trim().isEmpty()
                    && !TextUtils.isEmpty(activity.amountInput.getText().toString().trim())) {
                Double amount;
                try {
                    // For "12.50" the amount is 12.5 and passes; "0", "-3" and "abc" fail with the
                    // valid-amount toast.
                    amount = Double.valueOf(activity.amountInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // 无法解析的金额按无效处理
                    amount = null;
                }
                if (amount != null && !(amount <= 0.0)) {
                    valid = true;
                } else {
                    activity.showToast("请填写有效金额！");
                }
            } else {
                activity.amountInput.requestFocus();
                activity.showToast("请填写提现金额！");
            }
            if (valid) {
                RequestParams params = new RequestParams();
                String userId = SharedPrefsHelper.getString(activity, "user_id", "");
                String token = SharedPrefsHelper.getString(activity, "tokens", "");
                params.put("uid", userId);
                params.put("token", token);
                // The server receives the trimmed text, not the parsed Double, so "12.50" is sent
                // exactly as typed.
                activity.cashAmount = activity.amountInput.getText().toString().trim();
                params.put("cash", activity.cashAmount);
                activity.requestData(params, "https://api.example/trade/WithDrawApply", activity.applyRequestCode);
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_deposit);
        AppApplication.getInstance().addActivity(this);

        amountInput = (EditText) findViewById(R.id.id_withdraw_amount);
        accountView = (TextView) findViewById(R.id.id_alipay_number);
        backButton = (LinearLayout) findViewById(R.id.id_content);
        submitButton = (Button) findViewById(R.id.id_withdaw);
        alipayLayout = (RelativeLayout) findViewById(R.id.id_payment_details);

        backButton.setOnClickListener(new WithdrawClickListener(this, (byte) 0));
        submitButton.setOnClickListener(new WithdrawClickListener(this, (byte) 0));
        alipayLayout.setOnClickListener(new WithdrawClickListener(this, (byte) 0));

        // handler is null for a new instance, so this always builds a WithdrawResultHandler for
        // it.
        if (handler == null) {
            handler = new WithdrawResultHandler(this);
        }

        RequestParams params = new RequestParams();
        String userId = SharedPrefsHelper.getString(this, "user_id", "");
        String token = SharedPrefsHelper.getString(this, "tokens", "");
        params.put("uid", userId);
        params.put("token", token);

        // The page request starts as soon as the screen is created, with the loading dialog
        // covering it.
        requestData(params, "https://api.example/trade/WithDrawPage", pageRequestCode);
    }

    final void requestData(RequestParams params, String url, int requestCode) {
        // The dialog opens before the post; if starting the request throws, the catch shows the
        // message and closes the dialog again.
        showLoadingDialog(getString(R.string.message_loading));
        try {
            HttpClient httpClient = new HttpClient();
            httpClient.post(
                    this,
                    url,
                    params,
                    new WithdrawRequestCallback(this, requestCode));
        } catch (Exception e) {
            showToast(e.getMessage());
            dismissLoadingDialog();
        }
    }

    /**
     * 显示隐私账号
     */
    static String maskAccount(String string) {
        // Strings of 7 characters or fewer are returned unchanged. Longer ones keep the first 3
        // and last 4 characters, with one * for each character between. For "12345678901" (11
        // characters) that gives "123" + "****" + "8901" = "123****8901".
        String maskedAccount = string;
        if (maskedAccount.length() > 7) {
            String lead = maskedAccount.substring(0, 3);
            for (int i = 0; i < maskedAccount.length() - 7; i++) {
                lead += "*";
            }
            maskedAccount = lead
                    + maskedAccount.substring(maskedAccount.length() - 4,
                    maskedAccount.length());
        }
        return maskedAccount;
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case bindAlipayRequestCode:
                // Only result code 1 updates the view; an empty "account" extra shows the
                // placeholder label instead of a masked value.
                if (resultCode == 1) {
                    if ("".equals(data.getStringExtra("account")))
                        accountView.setText("我的支付宝账号");
                    else
                        accountView.setText(maskAccount(data.getStringExtra("account")));
                }
                break;
        }
    }
}
