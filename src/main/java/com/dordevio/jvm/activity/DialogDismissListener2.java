package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Only dismisses the dialog it was built with. No request is sent.
 */
final class DialogDismissListener2 implements OnClickListener{
	final ProfileShopgoodsminiteActivity	activity;
	private final Dialog					dialog;

	DialogDismissListener2(ProfileShopgoodsminiteActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
