/*
 * Answers the goods type dialog. Confirm opens the distribution goods editor, and cancel opens the
 * self-run goods editor.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.dordevio.jvm.common.OptionDialogCallback;

// 点击确认进入委托分销商品  点击取消进入自营商品
final class MainGoodsTypeListener implements OptionDialogCallback {

    final MainActivity activity;

    MainGoodsTypeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        Intent intentDistribution = new Intent(activity, NewlyincreasedgoodsdistributionActivity.class);
        intentDistribution.putExtra("goodstype", "");
        // Both choices start their editor for a result under request code 1 with the same
        // goodstype extra.
        activity.startActivityForResult(intentDistribution, 1);
    }

    @Override
    public final void onCancel() {
        Intent intentSelfsupport = new Intent(activity, NewlyincreasedgoodsselfsupportActivity.class);
        intentSelfsupport.putExtra("goodstype", "");
        activity.startActivityForResult(intentSelfsupport, 1);
    }
}
