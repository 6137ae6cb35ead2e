/*
 * Handles clicks on the payment details screen; only backLayout does anything, closing the
 * activity, and any other view id falls through to the empty default.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.R;

final class PaymentDetailsClickListener implements OnClickListener{
	final PaymentDetailsActivity	activity;

	PaymentDetailsClickListener(PaymentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.backLayout:// 返回按钮
				activity.finish();
				break;
			default:
				break;
		}
	}

}
