/*
 * Click listener bound to one dialog. Clicking any view it is set on closes that dialog.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Only dismisses the dialog it was built with. No request is sent.
 */
final class ProfileShopgoodsCancelListener implements OnClickListener{
	final ProfileShopgoodsminiteActivity	activity;
	private final Dialog					dialog;

	ProfileShopgoodsCancelListener(ProfileShopgoodsminiteActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
