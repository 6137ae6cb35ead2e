/*
 * Answers the contact dialog on the customer-details screen. Confirm dials a fixed number at once
 * with ACTION_CALL. Cancel copies the same number to the clipboard and shows a toast.
 */
package com.dordevio.jvm.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;

import com.dordevio.jvm.common.TwoButtonDialogCallback;

final class ContactActionListener implements TwoButtonDialogCallback{

		ContactActionListener(CustomerDetailsActivity activity) {
			this.activity = activity;
		}

		/**
		 * @see com.dordevio.jvm.common.TwoButtonDialogCallback#onConfirm()
		 * @Description ://打电话
		 */
		@Override
		public final void onConfirm() {
			// ACTION_CALL places the call without stopping at the dialer, which Android allows
			// only when the app holds the CALL_PHONE permission.
			Intent intent=new Intent("android.intent.action.CALL",Uri.parse("tel:400-555-0100"));
			this.activity.startActivity(intent);
		}

		/**
		 * @see com.dordevio.jvm.common.TwoButtonDialogCallback#onCancel()
		 * @Description : //复制
		 */
		@Override
		public final void onCancel() {
			// Uses the older android.text.ClipboardManager, whose setText stores plain text.
			ClipboardManager clip = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText("400-555-0100");
			this.activity.showToast("复制成功");
		}
		
		final CustomerDetailsActivity activity;
	
}
