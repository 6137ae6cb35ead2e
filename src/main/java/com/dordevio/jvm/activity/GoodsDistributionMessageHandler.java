/*
 * Runs each stage of the goods upload on the looper of the thread that created this handler. what
 * 0 uploads goods contents, 1 does so only after prepareStoryIcon returns true, and 2 uploads
 * icons. Any other code is ignored.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

final class GoodsDistributionMessageHandler extends Handler {
    final NewlyincreasedgoodsdistributionActivity activity;

    GoodsDistributionMessageHandler(NewlyincreasedgoodsdistributionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.uploadGoodsContents();
                break;
            case 1:
                if (activity.prepareStoryIcon())
                    activity.uploadGoodsContents();

                break;
            case 2:
                activity.uploadIcons();
                break;
            default:
                break;
        }
    }
}
