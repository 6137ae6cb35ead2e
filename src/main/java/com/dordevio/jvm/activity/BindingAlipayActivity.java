/*
 * Collects a real name, an identity card number and an account, and checks that none of them is
 * blank. It passes them as the extras fullname, identification and account to
 * WriteSecurityCodeActivity. When that screen answers with result code 1, this screen returns the
 * same result and data to its own caller and closes. Clicks on submit and back both go to
 * BindingAlipayClickListener.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.config.AppApplication;

public class BindingAlipayActivity extends BaseActivity {
	private Button submitButton;
	private LinearLayout backLayout;
	/**
	 * This code is sent with startActivityForResult and matched in onActivityResult; replies to
	 * any other request code are ignored.
	 */
	private final int requestCode = 1;

	EditText nameEdit, idCardEdit, alipayEdit;

	// Checks the form and passes the entered data on for the security code step
	void submitBinding() {
		boolean valid = false;
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(getString(R.string.net_error_tip));
		} else {
			// Fields are checked in the order name, identity number, account. The first blank one
			// gets focus and its own toast, so only one message shows per attempt.
			if (!nameEdit.getText().toString().trim().isEmpty()
					&& !TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
				if (!idCardEdit.getText().toString().trim().isEmpty()
						&& !TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
					if (!alipayEdit.getText().toString().trim().isEmpty()
							&& !TextUtils.isEmpty(alipayEdit.getText().toString().trim())) {
						valid = true;
					} else {
						alipayEdit.requestFocus();
						showToast("\u8bf7\u586b\u5199\u60a8\u7684\u652f\u4ed8\u5b9d\u8d26\u53f7\uff01");
					}
				} else {
					idCardEdit.requestFocus();
					showToast("\u8bf7\u586b\u5199\u60a8\u7684\u8eab\u4efd\u8bc1\u53f7\uff01");
				}
			} else {
				nameEdit.requestFocus();
				showToast("\u8bf7\u586b\u5199\u60a8\u7684\u771f\u5b9e\u59d3\u540d\uff01");
			}
			// valid is set only when all three fields are non-blank after trimming, so a field
			// holding only spaces never starts the next screen.
			if (valid) {
				String fullName = nameEdit.getText().toString().trim();
				String idCard = idCardEdit.getText().toString().trim();
				String account = alipayEdit.getText().toString().trim();
				Intent intent = new Intent(this, WriteSecurityCodeActivity.class);
				intent.putExtra("fullname", fullName);
				intent.putExtra("identification", idCard);
				intent.putExtra("account", account);
				startActivityForResult(intent, requestCode);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode_bind, int resultCode, Intent data) {
		super.onActivityResult(requestCode_bind, resultCode, data);
		if(requestCode == requestCode_bind){
			// Result code 1 is passed on unchanged with its data, so the caller receives what
			// WriteSecurityCodeActivity returned. Any other result leaves this screen open.
			if(1==resultCode){
				//填写并绑定成功
				setResult(1, data);
				finish();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_alipay);
		AppApplication.getInstance().addActivity(this);

		submitButton = (Button)findViewById(R.id.binding_alipay_bt_submit);
		backLayout = (LinearLayout)findViewById(R.id.header_return_ll);

		nameEdit = (EditText)findViewById(R.id.binding_alipay_et_name);
		idCardEdit = (EditText)findViewById(R.id.binding_alipay_et_idcard);
		alipayEdit = (EditText)findViewById(R.id.binding_alipay_et_alipay);

		submitButton.setOnClickListener(new BindingAlipayClickListener(this));
		backLayout.setOnClickListener(new BindingAlipayClickListener(this));
	}

}
