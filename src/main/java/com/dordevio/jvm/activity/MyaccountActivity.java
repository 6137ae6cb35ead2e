/*
 * Shows the account screen with the stored account from UserPrefs and a fixed customer-service
 * line. Taps on the service line or on back go through a listener bound to this activity, and
 * showServiceDialog offers calling or copying the number.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.TwoButtonDialog;
import com.dordevio.jvm.common.UserPrefs;
import com.dordevio.jvm.config.AppApplication;

/**
 * 帐户，主要是手机
 *
 */
public class MyaccountActivity extends BaseActivity {

  private TextView phoneView;
  private TextView serviceView;
  private LinearLayout backLayout;
  private Dialog dialog = null;

  /**
   * 弹出拨打电话或复制号码的选择框
   */
  void showServiceDialog() {
    // The dialog gets its callback attached here; the listener receiving this activity handles
    // call or copy.
    new TwoButtonDialog(this, "拨打电话", "复制号码").setCallback(new ContactDialogListener(MyaccountActivity.this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_more_myaccount);
    AppApplication.getInstance().addActivity(this);
    phoneView = (TextView) findViewById(R.id.phone_textview);
    serviceView = (TextView) findViewById(R.id.tv_callCSMobile);
    backLayout = (LinearLayout) findViewById(R.id.ll_back);
    backLayout.setOnClickListener(new MyAccountClickListener(MyaccountActivity.this, (byte) 0));
    serviceView.setOnClickListener(new MyAccountClickListener(MyaccountActivity.this, (byte) 0));

    // set phone and service
    phoneView.setText(UserPrefs.getAccount(MyaccountActivity.this));
    String mobile = "客服电话：400-000-0000";
    serviceView.setText(mobile);
  }

}
