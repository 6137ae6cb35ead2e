package com.dordevio.jvm.activity;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;
import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshListener;

/**
 * Pull to refresh listener for order list view
 * 
 * @see PullToRefreshListener
 * @see PullToRefreshLayout
 */
final class OrderPullRefreshListener implements PullToRefreshListener {
	
	final OrderManagerActivity activity;
	
	OrderPullRefreshListener(OrderManagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears the current tab's list before reloading so fresh orders are not mixed with old ones.
	 */
	@Override
	public final void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// pull down refresh, reload data
		switch (activity.tabType) {
		case 1:
			activity.orderListOne.clear();
			break;
		case 2:
			activity.orderListTwo.clear();
			break;
		case 3:
			activity.orderListThree.clear();
			break;
		case 4:
			activity.orderListFour.clear();
			break;
		}
		OrderManagerActivity.startLoadOrders(activity, activity.tabType, activity.initialFlag);
		// finish refreshing after 3 seconds
		new OrderRefreshCompleteHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 3000L);
	}

	/**
	 * Load more keeps the tab's list and passes loadMoreFlag instead of initialFlag. Both spinners
	 * stop after a fixed 3 s, whether or not the request has answered.
	 */
	@Override
	public final void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// pull up load more
			OrderManagerActivity.startLoadOrders(activity, activity.tabType, activity.loadMoreFlag);
			// finish loading after 3 seconds
			new OrderLoadMoreCompleteHandler(this, pullToRefreshLayout).sendEmptyMessageDelayed(0, 3000L);
	}

}
