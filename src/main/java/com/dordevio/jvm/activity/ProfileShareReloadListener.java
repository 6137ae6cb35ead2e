/*
 * Sends every click on its view to the activity's loadGoodsPage; the clicked view is not
 * inspected.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * A click reloads the goods page. It does not leave the activity.
 */
final class ProfileShareReloadListener implements OnClickListener{
	final ProfileShareLookshoporgoodsActivity	activity;

	ProfileShareReloadListener(ProfileShareLookshoporgoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		//加载Web
		activity.loadGoodsPage();
	}
}
