/*
 * Ends the pull-to-refresh layout's load-more state when any message arrives;
 * PaymentDetailsRefreshListener posts one 3000 ms after it starts a load-more request.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

final class LoadMoreFinishHandler extends Handler {
	final PaymentDetailsRefreshListener listener;
	private final PullToRefreshLayout	layout;

	LoadMoreFinishHandler(PaymentDetailsRefreshListener listener, PullToRefreshLayout layout) {
		this.listener = listener;
		this.layout = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		layout.loadMoreFinish();
	}
}
