/*
 * Returns true for every view it is attached to, so the framework treats each long click as
 * handled and skips its default long-press handling.
 */
package com.dordevio.jvm.widget;

import android.view.View;

/** Consumes a long click on the code field, so no copy/paste menu opens. */
final class PasswordLongClickListener implements View.OnLongClickListener {
	final PasswordInputView view;

	PasswordLongClickListener(PasswordInputView view) {
		this.view = view;
	}

	@Override
	public final boolean onLongClick(View v) {
		return true;
	}
}
