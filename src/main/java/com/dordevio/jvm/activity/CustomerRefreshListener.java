package com.dordevio.jvm.activity;

import android.os.Handler;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshListener;

/**
 * Pull-to-refresh callbacks for the customer list.
 */
final class CustomerRefreshListener implements PullToRefreshListener{

		private CustomerRefreshListener(CustomerManagementActivity activity) {
			this.activity = activity;
		}

		// Package-level entry point; the byte argument is not used.
		CustomerRefreshListener(CustomerManagementActivity activity, byte ignored) {
			this(activity);
		}

		/**
		 * @see com.dordevio.jvm.widget.pullltorefresh.PullToRefreshListener#onRefresh(com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout)
		 */
		@Override
		public final void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// Clearing first matters because the list handler adds to the end. Without it, the
			// refreshed page would sit behind the old rows.
			this.activity.customers.clear();
			CustomerManagementActivity.loadPage(this.activity, this.activity.currentPage);
			final Handler handler = new RefreshDoneHandler(this, pullToRefreshLayout);
			// The indicator closes after a fixed 3000 ms, whether or not the request has finished.
			handler.sendEmptyMessageDelayed(0, 3000);
		}

		/**
		 * @see com.dordevio.jvm.widget.pullltorefresh.PullToRefreshListener#onLoadMore(com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout)
		 */
		@Override
		public final void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			CustomerManagementActivity.loadPage(this.activity, this.activity.firstPage);
			final Handler handler = new LoadDoneHandler(this, pullToRefreshLayout);
			// Load-more also closes its indicator after a fixed 3000 ms.
			handler.sendEmptyMessageDelayed(0, 3000);
		}
		
		final CustomerManagementActivity activity;
	
}
