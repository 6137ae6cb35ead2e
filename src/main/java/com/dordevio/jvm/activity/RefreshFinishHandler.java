/*
 * Ends the pull-to-refresh layout's refresh state on any message; PaymentDetailsRefreshListener
 * posts one 3000 ms after it starts a refresh, whether or not the response has arrived.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.widget.pullltorefresh.PullToRefreshLayout;

final class RefreshFinishHandler extends Handler{
	final PaymentDetailsRefreshListener	listener;
	private final PullToRefreshLayout	layout;

	RefreshFinishHandler(PaymentDetailsRefreshListener listener, PullToRefreshLayout layout) {
		this.listener = listener;
		this.layout = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		layout.refreshFinish();
	}
}
