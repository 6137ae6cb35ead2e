/*
 * Handles clicks on the customer management screen. Only the back arrow iv_back is handled, and it
 * finishes the activity. Any other view id does nothing.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class CustomerManagementClickListener implements View.OnClickListener {

		/**
		 * Reached only through the two-argument constructor.
		 */
		private CustomerManagementClickListener(CustomerManagementActivity activity) {
			this.activity = activity;
		}

		// Package-level entry point; the byte argument is not used.
		CustomerManagementClickListener(CustomerManagementActivity activity, byte ignored) {
			this(activity);
		}

		/**
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public final void onClick(View v) {
			switch (v.getId()) {
				// Finishing only closes this screen; nothing is returned to the caller.
				case R.id.iv_back: {
					this.activity.finish();
					break;
				}
			}
		}
		
		final CustomerManagementActivity activity;
}
