/*
 * Drives the home list's pull-to-refresh. Refresh empties products and requests firstLoadPage, and
 * load-more requests loadMorePage. Each one also schedules a handler that ends the layout's
 * animation 3000 ms later, whether or not the response has arrived.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshListener;

final class HomeRefreshListener implements PullToRefreshListener {
    final MainHomeActivity activity;

    private HomeRefreshListener(MainHomeActivity mainhomeactivity)
    {
        activity = mainhomeactivity;
    }

    HomeRefreshListener(MainHomeActivity mainhomeactivity, byte byte0)
    {
        this(mainhomeactivity);
    }

    @Override
    public final void onRefresh(PullToRefreshLayout pulltorefreshlayout)
    {
        // Emptying the list before the request keeps the new first page from stacking ahead of the
        // old items, since HomeDataHandler inserts at the front.
        activity.products.clear();
        activity.loadProducts(activity.firstLoadPage);
        (new RefreshCompleteHandler(this, pulltorefreshlayout)).sendEmptyMessageDelayed(0, 3000L);
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout pulltorefreshlayout)
    {
        // Load-more passes loadMorePage and clears nothing, so its results are inserted ahead of the
        // current list.
        activity.loadProducts(activity.loadMorePage);
        (new LoadMoreCompleteHandler(this, pulltorefreshlayout)).sendEmptyMessageDelayed(0, 3000L);
    }
}
