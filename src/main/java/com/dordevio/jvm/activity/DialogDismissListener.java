/*
 * Click handler that closes the dialog it was built with, whatever view was tapped, so one
 * instance can serve several buttons in that dialog.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Listener for dismiss dialog
 */
final class DialogDismissListener implements OnClickListener {
	
	private final Dialog dialog;
	
	DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
