/*
 * Edits a shop announcement for a caller that waits for a result. start opens the screen with
 * request code 2 and passes the current text as the content extra, which onCreate copies into the
 * edit box. A text watcher and click listeners, all holding this activity, react to typing and to
 * the title, back and save controls. isContentValid checks for a non-blank announcement; when the
 * text is blank it focuses the box and shows a toast.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;

/**
 * 商铺公告页面
 * 
 */
public class EsShopNoticeActivity extends BaseActivity {

	/**
	 * 店铺公告
	 */
	EditText contentEdit;
	
	/**
	 * 标题
	 */
	private TextView titleView;
	
	/**
	 * 头部返回按钮
	 */
	private LinearLayout backLayout;
	
	/**
	 * 保存按钮
	 */
	Button saveButton;
	
	/**
	 * 用户id
	 */
	private String customerUid;

	/**
	 * The context is cast to Activity to start for a result, so any other Context type throws
	 * ClassCastException.
	 */
	public static void start(Context context, String content) {
		Intent intent = new Intent(context, EsShopNoticeActivity.class);
		intent.putExtra("content", content);
		((Activity) context).startActivityForResult(intent, 2);
	}

	/**
	 * 检查公告内容是否已填写，未填写时提示
	 */
	static boolean isContentValid(EsShopNoticeActivity activity) {
		// Trimming first means text made only of spaces counts as empty; for example "   " fails
		// and the box regains focus.
		if (!activity.contentEdit.getText().toString().trim().isEmpty()
				&& !TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
			return true;
		}
		activity.contentEdit.requestFocus();
		activity.showToast("请填写您的店铺公告！");
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_es_shop_notice);
		AppApplication.getInstance().addActivity(this);
		
		contentEdit = (EditText) findViewById(R.id.header_layout_et);
		titleView = (TextView) findViewById(R.id.header_title_tv);
		backLayout = (LinearLayout) findViewById(R.id.header_back_layout);
		saveButton = (Button) findViewById(R.id.header_right_btn);
		
		contentEdit.addTextChangedListener(new EsShopNoticeTextWatcher(this));
		titleView.setOnClickListener(new EsShopNoticeClickListener(this, (byte) 0));
		backLayout.setOnClickListener(new EsShopNoticeClickListener(this, (byte) 0));
		saveButton.setOnClickListener(new EsShopNoticeClickListener(this, (byte) 0));
		
		// Both extras come from the launching intent, and the announcement text prefills the box.
		if (getIntent() != null) {
			contentEdit.setText(getIntent().getStringExtra("content"));
			customerUid = getIntent().getStringExtra("customer_uid");
		}
	}
}
