/*
 * Keeps the feedback submit button in step with the feedback text after every change.
 */
package com.dordevio.jvm.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordevio.jvm.R;

/**
 * 反馈内容改变监听器
 */
final class FeedbackTextWatcher implements TextWatcher {

	final FeedbackActivity activity;

	FeedbackTextWatcher(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}

	@Override
	public final void afterTextChanged(Editable editable) {

		// It reads feedbackEdit rather than the editable argument. Text that is blank after
		// trimming, such as only spaces, disables the button and gives it the unchecked
		// background. Any other text enables it with the checked background.
		if (activity.feedbackEdit.getText().toString().trim().isEmpty()) {
			activity.submitButton.setEnabled(false);
			activity.submitButton.setBackground(activity.getResources().getDrawable(R.drawable.set_button_unchecked));

		} else {
			activity.submitButton.setEnabled(true);
			activity.submitButton.setBackground(activity.getResources().getDrawable(R.drawable.set_button_checked));
		}

	}
}
