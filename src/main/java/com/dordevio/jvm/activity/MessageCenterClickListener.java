/*
 * Sends message-center taps to their screens: the order-manager, customer-management and earnings
 * rows each start their activity, and any other id is ignored. The constructor taking a byte only
 * forwards to the private one.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;

final class MessageCenterClickListener implements View.OnClickListener {
    final MainMessagecenterActivity activity;

    private MessageCenterClickListener(MainMessagecenterActivity mainmessagecenteractivity)
    {
        activity = mainmessagecenteractivity;
    }

    MessageCenterClickListener(MainMessagecenterActivity mainmessagecenteractivity, byte byte0)
    {
        this(mainmessagecenteractivity);
    }

    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            break;

        case R.id.linearLayout_OrderManager_messageCenter: 
            // These intents use the static MainMessagecenterActivity.instance as their context
            // while startActivity runs on this listener's activity, so instance must be non-null
            // by the time any of these rows is tapped.
            Intent intent = new Intent(MainMessagecenterActivity.instance, OrderManagerActivity.class);
            activity.startActivity(intent);
            break;

        case R.id.linearLayout_CustomerManagement_messageCenter: 
            Intent customerIntent = new Intent(MainMessagecenterActivity.instance, CustomerManagementActivity.class);
            activity.startActivity(customerIntent);
            break;

        case R.id.ll_earnings: 
            Intent earningsIntent = new Intent(MainMessagecenterActivity.instance, EarningsActivity.class);
            activity.startActivity(earningsIntent);
            break;
        }
    }
}
