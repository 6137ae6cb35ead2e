/*
 * Dialog callback for leaving the shop editor: confirming finishes EditShopActivity, and
 * cancelling does nothing, so the editor stays open.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.common.TripleTextDialogCallback;

final class EditShopNavListener implements TripleTextDialogCallback {
	final EditShopActivity activity;

	EditShopNavListener(EditShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		this.activity.finish();
	}

	@Override
	public final void onCancel() {
		// nothing
	}
}
