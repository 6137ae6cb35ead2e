/*
 * Keeps the banner's indicator dots in step with the ViewPager: on each page selection it disables
 * every dot, enables the one at the selected index and records that index in sectionIndex, which
 * PushBannerClickListener reads on a banner tap.
 */
package com.dordevio.jvm.activity;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainHomeActivity activity;

    BannerPageChangeListener(MainHomeActivity mainhomeactivity)
    {
        activity = mainhomeactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        for(int j = 0; j < activity.pushViews.size(); j++)
            activity.indicatorLayout.getChildAt(j).setEnabled(false);

        activity.indicatorLayout.getChildAt(i).setEnabled(true);
        activity.sectionIndex = i;
    }
}
