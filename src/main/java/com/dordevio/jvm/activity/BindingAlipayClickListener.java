/*
 * Routes clicks on the binding screen: the header return area closes the activity, and the submit
 * button passes the work to the activity's submitBinding.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.R;

final class BindingAlipayClickListener implements OnClickListener {

	final BindingAlipayActivity activity;
	
	BindingAlipayClickListener(BindingAlipayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_return_ll:
			activity.finish();
			break;
		case R.id.binding_alipay_bt_submit:
			activity.submitBinding();
			break;
		}
	}

}
