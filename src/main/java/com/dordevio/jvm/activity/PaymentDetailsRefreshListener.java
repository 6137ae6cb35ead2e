/*
 * Starts payment list reloads and load-more requests from pull-to-refresh gestures. The gesture's
 * spinner is ended after a fixed 3000 ms through RefreshFinishHandler or LoadMoreFinishHandler,
 * whether or not the response has arrived.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshListener;

final class PaymentDetailsRefreshListener implements PullToRefreshListener{
	final PaymentDetailsActivity	activity;

	PaymentDetailsRefreshListener(PaymentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Clearing before the request matters because PaymentDetailsHandler appends parsed rows to
		// paymentList, so without it a refresh would show the old rows twice.
		activity.paymentList.clear();
		PaymentDetailsActivity.startLoadPayments(activity, activity.initialFlag);
		new RefreshFinishHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	public final void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Load-more keeps current rows. New rows go after them.
		PaymentDetailsActivity.startLoadPayments(activity, activity.loadMoreFlag);
		new LoadMoreFinishHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 3000);
	}

}
