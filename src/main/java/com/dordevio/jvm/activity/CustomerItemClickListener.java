package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped customer to the details screen as a Serializable under "CustomerMgm".
 */
final class CustomerItemClickListener implements AdapterView.OnItemClickListener{

		CustomerItemClickListener(CustomerManagementActivity activity) {
			this.activity = activity;
		}

		/**
		 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
		 *      android.view.View, int, long)
		 */
		@Override
		public final void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(this.activity, CustomerDetailsActivity.class);
			Bundle bundle = new Bundle();
			// position indexes customers directly, so rows must match the list. CustomerMgm is
			// Serializable, so it goes into the bundle as is.
			bundle.putSerializable("CustomerMgm", this.activity.customers.get(position));
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
		}
		
		final CustomerManagementActivity activity;
}
