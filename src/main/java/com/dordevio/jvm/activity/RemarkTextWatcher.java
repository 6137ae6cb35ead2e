/*
 * Keeps the remark submit button in step with the text. After each change, afterTextChanged reads
 * the trimmed field. When it is empty, the button is disabled and given save_background. Otherwise
 * it is enabled and given ic_save_bg. The other two TextWatcher callbacks do nothing.
 */
package com.dordevio.jvm.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordevio.jvm.R;

final class RemarkTextWatcher implements TextWatcher {

		RemarkTextWatcher(CusDetialsCusRemarkActivity activity) {
			this.activity = activity;
		}
		/**
		 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
		 */
		@Override
		public final void afterTextChanged(Editable editable) {
			// Trimming means text made only of spaces, such as "   ", counts as empty and keeps
			// submit disabled.
			String remark = this.activity.remarkEdit.getText().toString().trim();
			if (remark.isEmpty()) {
				this.activity.submitButton.setEnabled(false);
				// The background changes together with the enabled state, so the look always
				// matches whether the button can be pressed.
				this.activity.submitButton.setBackground(activity.getResources().getDrawable(R.drawable.save_background));
			} else {
				this.activity.submitButton.setEnabled(true);
				// Any non-blank text, even a single character, enables submit.
				this.activity.submitButton.setBackground(activity.getResources().getDrawable(R.drawable.ic_save_bg));
			}
		}

		/**
		 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence,
		 *      int, int, int)
		 */
		@Override
		public final void beforeTextChanged(CharSequence charSequence, int start,
				int count, int after) {
			
		}
		/**
		 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence,
		 *      int, int, int)
		 */
		@Override
		public final void onTextChanged(CharSequence charSequence, int start, int before,
				int count) {
			
		}
		
		final CusDetialsCusRemarkActivity activity;
	
}
