/*
 * Serves the home activity's pushViews list to the banner ViewPager, one view per page, using the
 * view itself as the page key. Because getItemPosition answers POSITION_NONE, each data change
 * adds the pages again from whatever pushViews holds then.
 */
package com.dordevio.jvm.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class BannerPagerAdapter extends PagerAdapter {
    final MainHomeActivity activity;

    private BannerPagerAdapter(MainHomeActivity mainhomeactivity)
    {
        activity = mainhomeactivity;
    }

    BannerPagerAdapter(MainHomeActivity mainhomeactivity, byte byte0)
    {
        this(mainhomeactivity);
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    @Override
    public final int getCount()
    {
        return activity.pushViews.size();
    }

    @Override
    public final int getItemPosition(Object obj)
    {
        // On every notifyDataSetChanged, every page is destroyed and instantiated again.
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        // A View can have only one parent, so the page view is detached from the container before
        // addView; adding a view that is still attached there would throw.
        viewgroup.removeViewInLayout(activity.pushViews.get(i));
        viewgroup.addView(activity.pushViews.get(i));
        return activity.pushViews.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        // Pages are matched by identity because instantiateItem returns the view itself as the key
        // object.
        return view == obj;
    }
}
