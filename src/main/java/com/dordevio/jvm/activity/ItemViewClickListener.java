/*
 * Bound to one detail item view. A click records that view as the activity's pendingItemView
 * before opening the image action dialog, so later handlers know which item was tapped.
 */
package com.dordevio.jvm.activity;

import android.view.View;

final class ItemViewClickListener implements View.OnClickListener {
    final NigAddowngoodsActivity activity;
    private final View view;

    ItemViewClickListener(NigAddowngoodsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        activity.pendingItemView = view;
        activity.showImageActionDialog();
    }
}
