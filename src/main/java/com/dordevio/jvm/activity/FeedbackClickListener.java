/*
 * Handles the feedback header: back finishes the screen, and both the title and the right button
 * submit through FeedbackActivity.submitFeedback.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

/**
 * 意见反馈点击事件监听器
 */
final class FeedbackClickListener implements View.OnClickListener {

	final FeedbackActivity activity;

	private FeedbackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only separates this signature from the private constructor.
	 */
	FeedbackClickListener(FeedbackActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {
		case R.id.header_back_layout:
			activity.finish();
			break;
		// The title falls through to the submit case, so tapping it also submits.
		case R.id.header_title_tv:
		case R.id.header_right_btn:
			FeedbackActivity.submitFeedback(activity);
			break;
		}
	}
}
