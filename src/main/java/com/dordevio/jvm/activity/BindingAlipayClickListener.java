package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.R;

final class BindingAlipayClickListener implements OnClickListener {

	final BindingAlipayActivity activity;
	
	BindingAlipayClickListener(BindingAlipayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Back finishes the screen and the bind button calls submitBinding. Other view ids are
	 * ignored.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_back:
			activity.finish();
			break;
		case R.id.btn_bind_alipay:
			BindingAlipayActivity.submitBinding(activity);
			break;
		}
	}

}
