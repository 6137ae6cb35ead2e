/*
 * Handles clicks on the guarantee screen; only the header back button acts, finishing
 * EnsureActivity.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

/**
 * 质保点击事件监听器
 */
final class EnsureClickListener implements View.OnClickListener {

	final EnsureActivity activity;

	private EnsureClickListener(EnsureActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only separates this signature from the private constructor.
	 */
	EnsureClickListener(EnsureActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();

		switch (view.getId()) {
		case R.id.header_back_layout:
			activity.finish();
			break;
		}
	}
}
