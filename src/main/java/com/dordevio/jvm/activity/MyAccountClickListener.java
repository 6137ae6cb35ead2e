/*
 * Handles clicks on the account screen: the customer-service phone view opens the service dialog,
 * back closes the activity, and other views are ignored.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class MyAccountClickListener implements View.OnClickListener {
    final MyaccountActivity activity;

    private MyAccountClickListener(MyaccountActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte flag is never read; it only selects this constructor, which delegates to the
     * private one.
     */
    MyAccountClickListener(MyaccountActivity activity, byte flag)
    {
        this(activity);
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.tv_callCSMobile:
                this.activity.showServiceDialog();
                break;
            case R.id.ll_back:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
