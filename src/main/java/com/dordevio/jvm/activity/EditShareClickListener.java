/*
 * Handles the edit screen's back and confirm buttons. When fromType is "shopname", confirm reads
 * the shop-name field; otherwise it reads the content field, and the trimmed text is stored in
 * activity.inputText. Non-empty text is returned as the "content" extra with RESULT_OK and the
 * screen closes. Blank input keeps the screen open and shows a toast asking for input.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

final class EditShareClickListener implements View.OnClickListener {

	final EditShareActivity activity;

	private EditShareClickListener(EditShareActivity activity) {
		this.activity = activity;
	}

	EditShareClickListener(EditShareActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.iv_back:
				activity.finish();
				break;
			case R.id.confirm_btn:
				if (activity.fromType.equals("shopname")) {
					activity.inputText = activity.shopNameEdit.getText().toString().trim();
				} else {
					activity.inputText = activity.contentEdit.getText().toString().trim();
				}
				if (!activity.inputText.isEmpty()) {
					intent.putExtra("content", activity.inputText);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else {
					activity.showToast("请输入之后，再试试！");
				}
				break;
		}
	}
}
