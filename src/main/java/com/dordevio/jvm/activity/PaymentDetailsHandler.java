package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.R;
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
			// An empty body or a literal "null" body closes the loading dialog and shows the request
			// failure.
			if (! jsonString.equals("") && ! jsonString.equals("null")) {
				json = new JSONObject(jsonString);
				if (1 == json.getInt("code")) {
					PaymentDetails.getInstance();
					// Code 1 means success. Parsed rows go after the existing ones.
					activity.paymentList.addAll(PaymentDetails.getPaymentDetailsList(json.getJSONArray("data")));
					activity.paymentAdapter.notifyDataSetChanged();
					PaymentDetailsActivity.updateEmptyView(activity);
					activity.dismissLoadingDialog();
				}else{
					activity.dismissLoadingDialog();
					activity.showToast(json.getString("msg"));
				}
			}else{
				activity.dismissLoadingDialog();
				activity.showToast(activity.getString(R.string.toast_request_fail));
			}
		}catch(Exception e){
			// Any parse failure, including a null body, closes the dialog without a toast.
			activity.dismissLoadingDialog();
		}
	}

}
