package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.R;
import com.dordevio.jvm.parser.CustomerMgm;

import org.json.JSONObject;

final class CustomerListHandler extends Handler{

		CustomerListHandler(CustomerManagementActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void handleMessage(Message msg) {
			String content = (String) msg.obj;
			try {
				if (!content.equals("") && !content.equals("null")) {
					JSONObject object = new JSONObject(content);
					if (object.getInt("code") == 1) {
						CustomerMgm.getInstance();
						// New customers go to the end of the list. After onRefresh's clear, they
						// make up the whole list.
						this.activity.customers.addAll(CustomerMgm.getCustomerMgmList(object.getJSONArray("data")));
						this.activity.adapter.notifyDataSetChanged();
						// The empty view is updated after the insert, so it reflects the new rows.
						CustomerManagementActivity.updateEmptyView(this.activity);
						this.activity.dismissLoadingDialog();
					} else {
						this.activity.dismissLoadingDialog();
						this.activity.showToast(object.getString("msg"));
					}
				} else {
					this.activity.dismissLoadingDialog();
					this.activity.showToast(this.activity.getString(R.string.request_error));
				}
			} catch (Exception e) {
				// Any other failure, including a null body, only closes the dialog. Nothing is logged
				// or shown.
				this.activity.dismissLoadingDialog();
			}
		}
		
		final CustomerManagementActivity activity;
}
