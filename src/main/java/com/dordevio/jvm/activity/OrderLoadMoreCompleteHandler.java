/*
 * Ends a load-more on the given layout. Any message, whatever its what, calls loadMoreFinish on
 * the thread of the looper this handler was created on.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

/**
 * Handler for load more complete
 */
final class OrderLoadMoreCompleteHandler extends Handler {
	
	final OrderPullRefreshListener owner;
	/**
	 * The layout whose load-more state this handler closes, fixed at construction.
	 */
	private final PullToRefreshLayout layout;
	
	OrderLoadMoreCompleteHandler(OrderPullRefreshListener owner, PullToRefreshLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	/**
	 * Ends the load-more animation. This fires from the delayed message, not from the order
	 * request.
	 */
	public final void handleMessage(Message localMessage) {
		layout.loadMoreFinish();
	}

}
