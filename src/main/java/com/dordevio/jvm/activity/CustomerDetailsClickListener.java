package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

/**
 * Handles the customer details back, contact and remark buttons.
 */
final class CustomerDetailsClickListener implements View.OnClickListener{

    private CustomerDetailsClickListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    // Package-level entry point; the byte argument is not used.
    CustomerDetailsClickListener(CustomerDetailsActivity activity, byte ignored) {
        this(activity);
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_return_ll: {
                this.activity.finish();
                break;
            }
            case R.id.customer_details_phone_ll: {
                // 电话
                this.activity.showPhoneDialog();
                break;
            }
            case R.id.customer_details_remark_ll: {
                // 备注
                Intent intent = new Intent(this.activity, CusDetialsCusRemarkActivity.class);
                intent.putExtra("customer_uid", this.activity.customer.getCustomer_uid());
                // Both the "客户备注" placeholder and blank text send an empty "content". This way the
                // editor opens empty instead of showing the placeholder.
                if ("客户备注".equals(this.activity.remarkText.getText().toString().trim()) || this.activity.remarkText.getText().toString().trim().isEmpty()) {
                    intent.putExtra("content", "");
                } else {
                    intent.putExtra("content", this.activity.remarkText.getText().toString().trim());
                }
                // Request code 1 identifies the remark result when it comes back.
                this.activity.startActivityForResult(intent, 1);
                break;
            }
        }
    }
    
    final CustomerDetailsActivity activity;
}
