/*
 * Ends the pull-to-refresh animation of its layout when the delayed message arrives;
 * HomeRefreshListener posts it 3000 ms after starting a refresh, so the spinner stops on that
 * timer rather than on the response.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

final class RefreshCompleteHandler extends Handler {
    final HomeRefreshListener parent;
    private final PullToRefreshLayout layout;

    RefreshCompleteHandler(HomeRefreshListener homerefreshlistener, PullToRefreshLayout pulltorefreshlayout)
    {
        parent = homerefreshlistener;
        layout = pulltorefreshlayout;
    }

    @Override
    public final void handleMessage(Message message)
    {
        layout.refreshFinish();
    }
}
