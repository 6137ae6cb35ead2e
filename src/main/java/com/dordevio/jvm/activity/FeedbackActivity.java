/*
 * Collects free-text feedback and posts it to the server. onCreate wires a text watcher and click
 * listeners that all hold this activity. submitFeedback checks connectivity and rejects blank
 * input. It then sends the trimmed comment with the stored user id and token, and
 * FeedbackRequestCallback handles the reply.
 */
package com.dordevio.jvm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;
import com.dordevio.jvm.http.HttpClient;
import com.dordevio.jvm.http.RequestParams;
import com.dordevio.jvm.common.NetworkUtil;
import com.dordevio.jvm.common.SharedPrefsHelper;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends BaseActivity {

	/**
	 * 意见反馈内容
	 */
	EditText feedbackEdit;
	
	/**
	 * 标题
	 */
	private TextView titleView;
	
	/**
	 * 头部返回按钮
	 */
	private LinearLayout backLayout;
	
	/**
	 * 提交按钮
	 */
	Button submitButton;

	/**
	 * 校验并提交意见反馈
	 */
	static void submitFeedback(FeedbackActivity activity) {
		// Connectivity is checked before the input, so an offline user is told about the network
		// even when the box is empty.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.net_error_tip));
			return;
		}
		if (activity.feedbackEdit.getText().toString().trim().isEmpty()
				|| TextUtils.isEmpty(activity.feedbackEdit.getText().toString().trim())) {
			activity.feedbackEdit.requestFocus();
			activity.showToast("请填写您的意见信息！");
			return;
		}
		// The trimmed text is sent, so leading and trailing spaces never reach the server.
		String comment = activity.feedbackEdit.getText().toString().trim();
		try {
			RequestParams params = new RequestParams();
			// Missing preferences fall back to empty strings, so the request is still sent when no
			// session is stored.
			String uid = SharedPrefsHelper.getString(activity, "user_id", "");
			String token = SharedPrefsHelper.getString(activity, "tokens", "");
			params.put("uid", uid);
			params.put("token", token);
			params.put("comment", comment);
			new HttpClient().post(activity, "http://api.example/user/addComment", params,
					new FeedbackRequestCallback(activity));
		} catch (Exception e) {
			// Any exception while building or sending the request is shown as a toast with its
			// message instead of escaping to the click handler.
			activity.showToast(e.getMessage());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		AppApplication.getInstance().addActivity(this);
		
		feedbackEdit = (EditText) findViewById(R.id.header_layout_et);
		titleView = (TextView) findViewById(R.id.header_title_tv);
		backLayout = (LinearLayout) findViewById(R.id.header_back_layout);
		submitButton = (Button) findViewById(R.id.header_right_btn);
		
		feedbackEdit.addTextChangedListener(new FeedbackTextWatcher(this));
		titleView.setOnClickListener(new FeedbackClickListener(this, (byte) 0));
		backLayout.setOnClickListener(new FeedbackClickListener(this, (byte) 0));	
		submitButton.setOnClickListener(new FeedbackClickListener(this, (byte) 0));
	}
}
