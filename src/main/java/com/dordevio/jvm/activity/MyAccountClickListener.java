package com.dordevio.jvm.activity;

import android.view.View;

final class MyAccountClickListener implements View.OnClickListener {
    final MyaccountActivity activity;

    private MyAccountClickListener(MyaccountActivity activity)
    {
        this.activity = activity;
    }

    MyAccountClickListener(MyaccountActivity activity, byte flag)
    {
        this(activity);
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId()) {
            case 2131099768:
                this.activity.showServiceDialog();
                break;
            case 2131099654:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
