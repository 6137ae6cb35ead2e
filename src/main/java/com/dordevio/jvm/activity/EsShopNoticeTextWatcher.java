/*
 * Keeps the announcement save button in step with the editor's text after every change.
 */
package com.dordevio.jvm.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordevio.jvm.R;

/**
 * 修改商店公告文本改变监听
 */
final class EsShopNoticeTextWatcher implements TextWatcher {

	final EsShopNoticeActivity activity;

	EsShopNoticeTextWatcher(EsShopNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public final void afterTextChanged(Editable editable) {

		// It reads contentEdit rather than the editable argument. Text that is blank after
		// trimming, such as three spaces, disables the button and gives it the unchecked
		// background. Any other text enables it with the checked background.
		if (activity.contentEdit.getText().toString().trim().isEmpty()) {
			activity.saveButton.setEnabled(false);
			activity.saveButton.setBackground(activity.getResources().getDrawable(R.drawable.set_button_unchecked));

		} else {
			activity.saveButton.setEnabled(true);
			activity.saveButton.setBackground(activity.getResources().getDrawable(R.drawable.set_button_checked));
		}

	}
}
