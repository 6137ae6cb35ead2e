/*
 * Closes ProfileShareLookshoporgoodsActivity on any click it is attached to, whatever the view id.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class ProfileShareCloseListener implements OnClickListener{
	final ProfileShareLookshoporgoodsActivity	activity;

	ProfileShareCloseListener(ProfileShareLookshoporgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
