/*
 * Ends the pull-to-refresh animation. CustomerRefreshListener sends this handler an empty message
 * delayed by 3000 ms. refreshFinish then runs whether or not the refreshed page has arrived.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

final class RefreshDoneHandler extends Handler{

		RefreshDoneHandler(CustomerRefreshListener listener, final PullToRefreshLayout layout) {
			this.listener = listener;
			this.layout = layout;
		}
		
		/**
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public final void handleMessage(Message msg) {
			// Any message ends the refresh; what and obj are ignored.
			layout.refreshFinish();
		}
		
		private final PullToRefreshLayout layout;
		final CustomerRefreshListener listener;
	
}
