package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener for buttons on Model Item
 * <ul>
 * <li>The button used to remove the Model Item</li>
 * </ul>
 */
final class DistributionRemoveRowListener implements OnClickListener {

	final NiggoodsdistributionModelnumActivity activity;
	private final View view;
	
	DistributionRemoveRowListener(NiggoodsdistributionModelnumActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Removes the row from both the container and modelViews so the two stay in step. Then
		// updateAddButton sees the new count.
		activity.modelContainer.removeView(view);
		activity.modelViews.remove(view);
		activity.updateAddButton();
	}
	
}
