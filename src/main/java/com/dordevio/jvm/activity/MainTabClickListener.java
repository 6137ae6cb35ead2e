/*
 * Switches MainActivity's bottom navigation. Every click first resets all tab icons and greys the
 * labels. The clicked tab then sets currentPage, turns its label orange and calls showPage,
 * setting currentPage before that call. Pages are numbered home 1, profile 2, message 3 and more
 * 4. The shop tab sets no page and starts publishing goods instead.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

// 底部分类导航点击事件监听器
final class MainTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Resetting first means at most one page tab ends up highlighted.
        activity.setTabIcon(activity.homeTab, R.drawable.main_tab_home);
        activity.homeTab.setTextColor(activity.getResources().getColor(R.color.main_navigation_bar_grey));
        activity.setTabIcon(activity.profileTab, R.drawable.main_tab_profile);
        activity.profileTab.setTextColor(activity.getResources().getColor(R.color.main_navigation_bar_grey));
        activity.setTabIcon(activity.shopTab, R.drawable.main_tab_shop);
        activity.setTabIcon(activity.messageTab, R.drawable.main_tab_msg);
        activity.messageTab.setTextColor(activity.getResources().getColor(R.color.main_navigation_bar_grey));
        activity.setTabIcon(activity.moreTab, R.drawable.main_tab_more);
        activity.moreTab.setTextColor(activity.getResources().getColor(R.color.main_navigation_bar_grey));

        switch (view.getId()) {
            case R.id.tab_btn_home:
                activity.currentPage = 1;
                activity.homeTab.setTextColor(activity.getResources().getColor(R.color.main_navigation_bar_orange));
                activity.showPage();
                break;
            case R.id.tab_btn_profile:
                activity.currentPage = 2;
                activity.profileTab.setTextColor(activity.getResources().getColor(R.color.main_navigation_bar_orange));
                activity.showPage();
                break;
            case R.id.tab_btn_shop:
                // With no network only a toast appears; otherwise checkShop runs. Either way
                // currentPage is unchanged, and after the reset above no label is orange.
                if (!com.dordevio.jvm.common.NetworkUtil.isNetworkAvailable(activity)) {
                    MainActivity.showToastMessage(activity, activity.getString(R.string.tips_network_error));
                } else {
                    //发布商品
                    MainActivity.checkShop(activity);
                }
                break;
            case R.id.tab_btn_message:
                activity.currentPage = 3;
                activity.messageTab.setTextColor(activity.getResources().getColor(R.color.main_navigation_bar_orange));
                activity.showPage();
                break;
            case R.id.tab_btn_more:
                activity.currentPage = 4;
                activity.moreTab.setTextColor(activity.getResources().getColor(R.color.main_navigation_bar_orange));
                activity.showPage();
                break;
        }
    }
}
