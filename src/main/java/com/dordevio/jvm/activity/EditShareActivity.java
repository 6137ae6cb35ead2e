/*
 * Single-field editor opened for a result. start packs a source type, starting content and hint
 * into the intent. onCreate reads them back, clears content equal to the wechatNumber or notFill
 * strings, and uses the type to choose which EditText to show and what the confirm button says.
 * The confirm button, back button and title all go to EditShareClickListener, and the static
 * instance holds the most recently created screen.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;

public class EditShareActivity extends BaseActivity {

	EditText contentEdit;
	EditText shopNameEdit;
	private LinearLayout backButton;
	private Button confirmButton;
	private TextView titleView;
	String fromType;
	private String content;
	private Boolean initialized = false;
	String inputText;
	public static EditShareActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editshare);
		AppApplication.getInstance().addActivity(this);
		instance = this;
		
		titleView = (TextView) findViewById(R.id.title_tv);
		confirmButton = (Button) findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(new EditShareClickListener(this, (byte) 0));
		backButton = (LinearLayout) findViewById(R.id.iv_back);
		backButton.setOnClickListener(new EditShareClickListener(this, (byte) 0));
		titleView.setOnClickListener(new EditShareClickListener(this, (byte) 0));

		contentEdit = (EditText) findViewById(R.id.content_edit);
		shopNameEdit = (EditText) findViewById(R.id.shopname_edit);
		
		// Both fields get the hint because only one of them is made visible below.
		if(getIntent().getStringExtra("hinttitle") != null) {
			contentEdit.setHint(getIntent().getStringExtra("hinttitle"));
			shopNameEdit.setHint(getIntent().getStringExtra("hinttitle"));
		}

		Intent intent = getIntent();
		fromType = intent.getStringExtra("activity_from");
		content = intent.getStringExtra("content");
		
		// The content extra must be present, because a null value makes equals throw here.
		if(content.equals(getString(R.string.wechatNumber)) || content.equals(getString(R.string.notFill))) {
			content = "";
		}

		contentEdit.setText(content);
		shopNameEdit.setText(content);

		// fromType must also be non-null; any other type leaves both fields as the layout sets
		// them.
		if (fromType.equals("wechat")) {
			confirmButton.setText(getString(R.string.keyboard_done));
			contentEdit.setVisibility(View.VISIBLE);
		} else if (fromType.equals("shopname")) {
			confirmButton.setText(getString(R.string.keyboard_okay));
			shopNameEdit.setVisibility(View.VISIBLE);
		} else if (fromType.equals("sina")) {
			confirmButton.setText(getString(R.string.keyboard_igot));
			contentEdit.setVisibility(View.VISIBLE);
		} else if (fromType.equals("service_phone")) {
			confirmButton.setText(getString(R.string.keyboard_igot1));
			contentEdit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * context must be an Activity because it is cast to start for a result, and requestCode comes
	 * back in its onActivityResult.
	 */
	public static void start(Context context, String fromType, String content,
			String hintTitle, int requestCode) {

		Intent intent = new Intent(context,
				com.dordevio.jvm.activity.EditShareActivity.class);
		intent.putExtra("activity_from", fromType);
		intent.putExtra("content", content);
		intent.putExtra("hinttitle", hintTitle);
		((Activity) context).startActivityForResult(intent, requestCode);// 请求码
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setting a result, so the caller receives RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
