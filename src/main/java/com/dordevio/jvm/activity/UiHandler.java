/*
 * Runs upload steps for NewlyincreasedgoodsselfsupportActivity according to msg.what. Code 0
 * uploads goods contents, and code 1 tries the story icon first, uploading contents only when that
 * returns true. Code 2 uploads pending icons, and any other code is ignored.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

final class UiHandler extends Handler {
    final NewlyincreasedgoodsselfsupportActivity activity;

    UiHandler(NewlyincreasedgoodsselfsupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.uploadGoodsContents();
                break;
            case 1:
                if (activity.uploadStoryIconIfNeeded()) {
                    activity.uploadGoodsContents();
                }
                break;
            case 2:
                activity.uploadPendingIcons();
                break;
        }
    }
}
