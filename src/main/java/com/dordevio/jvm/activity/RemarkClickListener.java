/*
 * Dispatches clicks on the remark editor. Back finishes without saving, submit hands off to
 * submitRemark, and the cancel text empties the field. Other view ids are ignored.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class RemarkClickListener implements View.OnClickListener {

		private RemarkClickListener(CusDetialsCusRemarkActivity activity) {
			this.activity = activity;
		}

		// Package-level entry point; the byte argument is not used.
		RemarkClickListener(CusDetialsCusRemarkActivity activity, byte ignored) {
			this(activity);
		}

		/**
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public final void onClick(View view) {
			switch (view.getId()) {
				case R.id.header_return_ll:{
					// finish without setResult leaves the default cancelled result, so the caller
					// gets no new content.
					this.activity.finish();
					break;
				}
				case R.id.cus_remark_bt_submit:{
					// Saving and its reply are handled by the activity and RemarkSaveHandler, not
					// here.
					this.activity.submitRemark();
					break;
				}
				// The cancel text clears the field.
				case R.id.cus_remark_tv_cancel:{
					this.activity.remarkEdit.setText("");
					break;
				}
			}
		}
		
		final CusDetialsCusRemarkActivity activity;

}
