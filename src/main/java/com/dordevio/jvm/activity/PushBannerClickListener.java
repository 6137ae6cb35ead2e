/*
 * Opens the push behind the banner page now shown, found through sectionIndex as set by
 * BannerPageChangeListener, in WholesaleMarketActivity for a result.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

final class PushBannerClickListener implements View.OnClickListener {
    final MainHomeActivity activity;

    PushBannerClickListener(MainHomeActivity mainhomeactivity)
    {
        activity = mainhomeactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The bounds check covers pushes shrinking after a new response: with sectionIndex 3 and
        // only 2 pushes left, the tap does nothing; a null url does nothing too.
        if(activity.sectionIndex < activity.pushes.size())
        {
            String url = activity.pushes.get(activity.sectionIndex).getUrl();
            if(url != null)
            {
                Intent intent = new Intent(activity.context, WholesaleMarketActivity.class);
                intent.putExtra("url", url);
                activity.startActivityForResult(intent, 1);
            }
        }
    }
}
