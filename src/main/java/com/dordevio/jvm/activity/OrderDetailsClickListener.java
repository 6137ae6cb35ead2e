/*
 * Handles the order details screen's buttons: the back layout closes the activity, and a tap on
 * closeLayout, the error panel that OrderDetailsWebViewClient shows, reloads the order page.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.R;

/**
 * Click listener for buttons
 * <ul>
 * <li>Back button</li>
 * <li>Reload button</li>
 * </ul>
 */
final class OrderDetailsClickListener implements OnClickListener {

	final OrderDetailsActivity activity;
	
	OrderDetailsClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			activity.finish();
			break;
		case R.id.close_layout:
			activity.loadOrderPage();
			break;
		}
	}

}
