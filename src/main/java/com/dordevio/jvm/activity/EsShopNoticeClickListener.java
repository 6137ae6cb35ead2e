/*
 * Handles the announcement editor's header. Back finishes without a result, and the right button
 * returns the trimmed text to the caller.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

/**
 * 修改商店公告点击事件监听器
 */
final class EsShopNoticeClickListener implements View.OnClickListener {

	final EsShopNoticeActivity activity;

	private EsShopNoticeClickListener(EsShopNoticeActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only separates this signature from the private constructor.
	 */
	EsShopNoticeClickListener(EsShopNoticeActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_back_layout:
			activity.finish();
			break;
		case R.id.header_right_btn:
			// Only text accepted by isContentValid is returned under "content" with RESULT_OK
			// before closing; otherwise the screen stays open.
			if (EsShopNoticeActivity.isContentValid(activity)) {
				Intent intent = new Intent();
				intent.putExtra("content", activity.contentEdit.getText().toString().trim());
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}

			break;
		}
	}
}
