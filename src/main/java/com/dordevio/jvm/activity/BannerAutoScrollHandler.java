package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the banner one page per message, back to the first after the last, and re-posts itself
 * every 2000 ms while autoScroll is true. Clearing the flag stops the loop, but a message already
 * queued still moves one page.
 */
final class BannerAutoScrollHandler extends Handler {
    final MainHomeActivity activity;

    BannerAutoScrollHandler(MainHomeActivity mainhomeactivity)
    {
        activity = mainhomeactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        activity.viewPager.setCurrentItem(1 + activity.viewPager.getCurrentItem() < activity.pushViews.size()
                ? 1 + activity.viewPager.getCurrentItem() : 0);
        if(activity.autoScroll)
            activity.scrollHandler.sendEmptyMessageDelayed(0, 2000L);
    }
}
