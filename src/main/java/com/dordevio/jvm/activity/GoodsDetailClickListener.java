/*
 * Shared click handler for NigAddowngoodsActivity that always hides the soft keyboard first and
 * then acts on the clicked view's id. Back finishes the activity, and the add row opens the photo
 * picker. Submit returns the collected detail contents, and cancel dismisses the popup menu. Ids
 * not listed do nothing beyond hiding the keyboard.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

import java.io.Serializable;

final class GoodsDetailClickListener implements View.OnClickListener {
    final NigAddowngoodsActivity activity;

    GoodsDetailClickListener(NigAddowngoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityHelper.hideSoftInput(activity);
        switch (v.getId()) {
            case R.id.action_bar_back_btn:
                activity.finish();
                break;
            case R.id.nigaddowngoods_add_layout:
                // At most 10 detail items are allowed; with 7 present the picker is asked for 10 -
                // 7 = 3 photos under request code 1.
                if (activity.itemViews.size() < 10) {
                    Intent intent = new Intent(activity, SelectPhotoActivity.class);
                    intent.putExtra("number", 10 - activity.itemViews.size());
                    activity.startActivityForResult(intent, 1);
                } else {
                    activity.showToast("不能再添加更多的产品详情");
                }
                break;
            case R.id.nigaddowngoods_submit_btn:
                // collectContents builds the list, and the result is stored on the activity; if it
                // is empty, the screen stays open with a toast instead of returning.
                activity.contents = activity.collectContents();
                if (activity.contents.size() > 0) {
                    Intent intent = new Intent();
                    Bundle extras = activity.intent.getExtras();
                    // The cast needs the contents list to be Serializable at runtime; the
                    // launching intent's other extras travel back with it.
                    extras.putSerializable("goodsContents", (Serializable) activity.contents);
                    intent.putExtras(extras);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    activity.showToast("产品详情不能为空");
                }
                break;
            case R.id.cancel_btn:
                activity.menuPopup.dismiss();
                break;
        }
    }
}
