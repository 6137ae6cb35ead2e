/*
 * Edits the remark for one customer. The screen opens with the content and customer_uid extras.
 * submitRemark posts uid, token, remark and customer_uid with RemarkSaveHandler, which also
 * receives the trimmed remark. Text changes go to RemarkTextWatcher, and clicks on cancel, back
 * and submit go to RemarkClickListener.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;

public class CusDetialsCusRemarkActivity extends BaseActivity {
	private TextView cancelText;
	Button submitButton;
	private LinearLayout backLayout;
	EditText remarkEdit;
	String customerUid;

	// Sends the entered remark for the customer to the server
	void submitRemark() {
		// Without a network, only a toast is shown and nothing is sent.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(getString(R.string.net_error_tip));
		} else {
			// The trimmed text is sent, so a remark made only of spaces goes out as an empty
			// string.
			String remark = remarkEdit.getText().toString().trim();
			try {
				RequestParams param = new RequestParams();
				String userId = SharedPrefsHelper.getString(this, "user_id", "");
				String token = SharedPrefsHelper.getString(this, "tokens", "");
				param.put("uid", userId);
				param.put("token", token);
				param.put("remark", remark);
				param.put("customer_uid", customerUid);
				new HttpClient().post(this, "http://service.example/user/customerRemark", param, new RemarkSaveHandler(this, remark));
			} catch (Exception e) {
				showToast(e.getMessage());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cus_remark);
		AppApplication.getInstance().addActivity(this);

		remarkEdit = (EditText)findViewById(R.id.cus_remark_et_content);
		cancelText = (TextView)findViewById(R.id.cus_remark_tv_cancel);
		backLayout = (LinearLayout)findViewById(R.id.header_return_ll);
		submitButton = (Button)findViewById(R.id.cus_remark_bt_submit);

		remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));

		cancelText.setOnClickListener(new RemarkClickListener(this, (byte) 0));
		backLayout.setOnClickListener(new RemarkClickListener(this, (byte) 0));
		submitButton.setOnClickListener(new RemarkClickListener(this, (byte) 0));

		// customerUid is only ever set from this extra.
		if(getIntent()!=null){
			Intent intent = getIntent();
			remarkEdit.setText(intent.getStringExtra("content"));
			customerUid = intent.getStringExtra("customer_uid");
		}
	}

}
