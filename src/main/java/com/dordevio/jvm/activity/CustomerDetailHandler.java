/*
 * Turns the customer-detail JSON, passed in msg.obj, into screen content on the handler's thread.
 * When code is 1, the body is parsed into the shared CustomerDetail instance. Its cusmgm orders
 * then go to the front of the order list, and its address and remark fill the text views. Other
 * codes show the server's msg.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.parser.Cusmgm;
import com.dordevio.jvm.parser.CusmgmAddress;
import com.dordevio.jvm.parser.CustomerDetail;
import com.dordevio.jvm.parser.JsonParser;

import org.json.JSONObject;

final class CustomerDetailHandler extends Handler{

	CustomerDetailHandler(CustomerDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		String content = (String) msg.obj;
		try {
			// An empty or "null" body takes no action, so the loading dialog is left as it is.
			if (!content.equals("") && !content.equals("null")) {
				JSONObject object = new JSONObject(content);
				if (object.getInt("code") == 1) {
					CustomerDetail detail = CustomerDetail.getInstance();
					JsonParser.parserCustomerDetail(content, detail);
					Cusmgm mgm = (Cusmgm) detail.get("cusmgm");
					// addAll at index 0 puts these orders before any already in the list, and the
					// adapter is told afterwards.
					this.activity.orders.addAll(0, mgm.getList());
					this.activity.orderAdapter.notifyDataSetChanged();

					CusmgmAddress address = mgm.getAddress();
					this.activity.nameText.setText(address.getContacts());
					this.activity.phoneText.setText(address.getMobile());
					// The region name and the detail are joined with no separator.
					this.activity.addressText.setText(address.getRegionname() + address.getDetail());
					// A null or blank remark leaves remarkText unchanged.
					if (mgm.getRemark() != null && !mgm.getRemark().trim().isEmpty()) {
						this.activity.remarkText.setText(mgm.getRemark());
					}
					this.activity.dismissLoadingDialog();
				} else {
					this.activity.dismissLoadingDialog();
					this.activity.showToast(object.getString("msg"));
				}
			}
		} catch (Exception e) {
			this.activity.dismissLoadingDialog();
			e.printStackTrace();
		}
	}
	
	final CustomerDetailsActivity activity;
}
