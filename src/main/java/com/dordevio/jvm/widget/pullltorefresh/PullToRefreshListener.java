/*
 * Each callback receives the layout, so the listener can call refreshFinish() or loadMoreFinish()
 * on it once its work is done.
 */
package com.dordevio.jvm.widget.pullltorefresh;

/** Told when a PullToRefreshLayout is pulled down at its top or up at its bottom and released. */
public interface PullToRefreshListener {
    void onRefresh(PullToRefreshLayout layout);

    void onLoadMore(PullToRefreshLayout layout);
}
