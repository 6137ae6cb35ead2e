package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.parser.PaymentDetails;

import org.json.JSONObject;

final class PaymentDetailsHandler extends Handler {
	final PaymentDetailsActivity	activity;

	PaymentDetailsHandler(PaymentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

		String jsonString = (String) msg.obj;
		JSONObject json = null;
		try {
			// An empty body or a literal "null" body does nothing, and the loading dialog stays
			// open.
			if (! jsonString.equals("") && ! jsonString.equals("null")) {
				json = new JSONObject(jsonString);
				if (1 == json.getInt("code")) {
					PaymentDetails.getInstance();
					// Code 1 means success. Parsed rows go in at index 0, ahead of existing ones.
					activity.paymentList.addAll(0, PaymentDetails.getPaymentDetailsList(json.getJSONArray("data")));
					activity.paymentAdapter.notifyDataSetChanged();
					PaymentDetailsActivity.updateEmptyView(activity);
					activity.dismissLoadingDialog();
				}else{
					activity.dismissLoadingDialog();
					activity.showToast(json.getString("msg"));
				}
			}
		}catch(Exception e){
			// Any parse failure, including a null body, closes the dialog without a toast.
			activity.dismissLoadingDialog();
		}
	}

}
