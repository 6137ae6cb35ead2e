package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click listener for buttons on Model Item
 * <ul>
 * <li>The button used to remove the Model Item</li>
 * </ul>
 */
final class SelfsupportRemoveRowListener implements OnClickListener {

	final NiggoodsselfsupportModelnumActivity activity;
	private final View view;
	
	SelfsupportRemoveRowListener(NiggoodsselfsupportModelnumActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Removes the row from itemContainer and itemViews together to keep them in step, then
		// refreshes the add button.
		activity.itemContainer.removeView(view);
		activity.itemViews.remove(view);
		activity.updateAddButton();
	}
	
}
