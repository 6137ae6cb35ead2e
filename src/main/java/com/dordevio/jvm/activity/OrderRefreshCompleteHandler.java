/*
 * Ends a pull-down refresh on the given layout. Any message, whatever its what, calls
 * refreshFinish on the thread of the looper this handler was created on.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

/**
 * Handler for refresh complete
 */
final class OrderRefreshCompleteHandler extends Handler {
	
	final OrderPullRefreshListener owner;
	/**
	 * The layout whose refresh state this handler closes, fixed at construction.
	 */
	private final PullToRefreshLayout layout;
	
	OrderRefreshCompleteHandler(OrderPullRefreshListener owner, PullToRefreshLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}

	/**
	 * Ends the refresh animation. This fires from the delayed message, not from the order request.
	 */
	public final void handleMessage(Message localMessage) {
		layout.refreshFinish();
	}

}
