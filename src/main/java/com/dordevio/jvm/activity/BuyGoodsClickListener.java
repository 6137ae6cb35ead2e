/*
 * Routes clicks on the buy-goods screen by view id: the return button finishes the activity, the
 * back layout calls loadShopPage, and other ids do nothing.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class BuyGoodsClickListener implements View.OnClickListener {
    final BuyGoodsActivity activity;

    private BuyGoodsClickListener(BuyGoodsActivity buyGoodsActivity) {
        this.activity = buyGoodsActivity;
    }

    /**
     * The byte parameter is unused and only forwards to the private constructor.
     */
    BuyGoodsClickListener(BuyGoodsActivity buyGoodsActivity, byte b) {
        this(buyGoodsActivity);
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_goods_return_btn:
                this.activity.finish();
                return;
            case R.id.buy_good_back_ll:
                this.activity.loadShopPage();
                return;
            default:
                return;
        }
    }
}
