/*
 * Ends the load-more animation of the given PullToRefreshLayout when its delayed message arrives;
 * HomeRefreshListener posts that message 3000 ms after starting a load, so the spinner stops on a
 * timer rather than on the response.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

final class LoadMoreCompleteHandler extends Handler {
    final HomeRefreshListener parent;
    private final PullToRefreshLayout layout;

    LoadMoreCompleteHandler(HomeRefreshListener homerefreshlistener, PullToRefreshLayout pulltorefreshlayout)
    {
        parent = homerefreshlistener;
        layout = pulltorefreshlayout;
    }

    @Override
    public final void handleMessage(Message message)
    {
        layout.loadMoreFinish();
    }
}
