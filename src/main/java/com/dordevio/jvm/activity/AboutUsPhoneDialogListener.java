/*
 * Handles the two buttons of the about-us phone dialog. Confirm places a call to a fixed service
 * number. Cancel copies that number to the clipboard and confirms the copy with a toast.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;

import com.dordevio.jvm.common.TwoButtonDialogCallback;

final class AboutUsPhoneDialogListener implements TwoButtonDialogCallback {


	final AboutUsActivity activity;

	AboutUsPhoneDialogListener(AboutUsActivity activity) {
		this.activity = activity;
	}
	/**
	 * 点击确定拨打电话
	 */
	@Override
	public final void onConfirm() {
		// ACTION_CALL dials at once instead of opening the dialer, so the app needs the CALL_PHONE
		// permission.
		Intent clientPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100"));
		activity.startActivity(clientPhone);
	}

	@Override
	public final void onCancel() {
		// Uses the older android.text.ClipboardManager, whose setText stores plain text.
		ClipboardManager mClipboardManager = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		mClipboardManager.setText("400-555-0100");
		activity.showToast("复制成功");
	}
}
