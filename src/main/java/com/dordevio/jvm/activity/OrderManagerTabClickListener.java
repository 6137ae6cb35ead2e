/*
 * Switches the order manager between its four tabs and handles the back button. Each tab click
 * restyles the tab bar, stores a list number in tabType and points the shared orderListView at
 * that tab's adapter. The first tab uses its list and adapter as already built. Tabs two to four
 * create their list and adapter on first visit and start a load, and later visits reuse them and
 * only update the empty view. The pull-to-refresh listener reads tabType to choose which list to
 * clear and reload.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dordevio.jvm.R;
import com.dordevio.jvm.adapter.FailedOrderAdapter;
import com.dordevio.jvm.adapter.OrderButtonsAdapter;
import com.dordevio.jvm.adapter.OrderSuccessAdapter;
import com.dordevio.jvm.parser.Order;

import java.util.ArrayList;

/**
 * Click listener for the back button and the tabs on the tab title container
 */
public final class OrderManagerTabClickListener implements OnClickListener {

	final OrderManagerActivity activity;
	
	public OrderManagerTabClickListener(OrderManagerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * resetTabStyles runs first in each tab branch so only the tapped tab keeps the highlight colour.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			activity.finish();
			break;
		
		case R.id.relativeLayout1:
			OrderManagerActivity.resetTabStyles(activity);
			activity.tabTextOne.setTextColor(activity.getResources().getColor(R.color.titleColor));
			activity.tabIndicatorOne.setBackgroundColor(activity.getResources().getColor(R.color.titleColor));
			// The first tab sets tabType 2, which OrderListHandler pairs with orderListTwo and
			// orderAdapter; the numbers do not follow the tab order.
			activity.tabType = 2;
			activity.orderListView.setAdapter(activity.orderAdapter);
			OrderManagerActivity.updateEmptyView(activity);
			break;
			
		case R.id.relativeLayout2:
			OrderManagerActivity.resetTabStyles(activity);
			activity.tabTextTwo.setTextColor(activity.getResources().getColor(R.color.titleColor));
			activity.tabIndicatorTwo.setBackgroundColor(activity.getResources().getColor(R.color.titleColor));
			// The second tab uses tabType 1, which loads into orderListOne with orderAdapterTwo.
			activity.tabType = 1;
			// A null list marks a tab never opened: its list and adapter are created, bound, and
			// filled by a first load with initialFlag.
			if (activity.orderListOne == null) {
				activity.orderListOne = new ArrayList<Order>();
				activity.orderAdapterTwo = new OrderButtonsAdapter(activity, activity.orderListOne);
				activity.orderListView.setAdapter(activity.orderAdapterTwo);
				// The adapter is bound before loading, so OrderListHandler's notifyDataSetChanged
				// refreshes the list already on screen.
				OrderManagerActivity.startLoadOrders(activity, 1, activity.initialFlag);
			} else {
				activity.orderListView.setAdapter(activity.orderAdapterTwo);
				OrderManagerActivity.updateEmptyView(activity);
			}
			break;
			
		case R.id.relativeLayout3:
			OrderManagerActivity.resetTabStyles(activity);
			activity.tabTextThree.setTextColor(activity.getResources().getColor(R.color.titleColor));
			activity.tabIndicatorThree.setBackgroundColor(activity.getResources().getColor(R.color.titleColor));
			activity.tabType = 3;
			if (activity.orderListThree == null) {
				activity.orderListThree = new ArrayList<Order>();
				activity.orderAdapterThree = new OrderSuccessAdapter(activity, activity.orderListThree);
				activity.orderListView.setAdapter(activity.orderAdapterThree);
				OrderManagerActivity.startLoadOrders(activity, 3, activity.initialFlag);
			} else {
				activity.orderListView.setAdapter(activity.orderAdapterThree);
				OrderManagerActivity.updateEmptyView(activity);
			}
			break;
			
		case R.id.relativeLayout4:
			OrderManagerActivity.resetTabStyles(activity);
			activity.tabTextFour.setTextColor(activity.getResources().getColor(R.color.titleColor));
			activity.tabIndicatorFour.setBackgroundColor(activity.getResources().getColor(R.color.titleColor));
			activity.tabType = 4;
			if (activity.orderListFour == null) {
				activity.orderListFour = new ArrayList<Order>();
				// Each tab keeps its own list and adapter (OrderButtonsAdapter,
				// OrderSuccessAdapter, FailedOrderAdapter), so switching tabs keeps the rows
				// already loaded.
				activity.orderAdapterFour = new FailedOrderAdapter(activity, activity.orderListFour);
				activity.orderListView.setAdapter(activity.orderAdapterFour);
				OrderManagerActivity.startLoadOrders(activity, 4, activity.initialFlag);
			} else {
				activity.orderListView.setAdapter(activity.orderAdapterFour);
				OrderManagerActivity.updateEmptyView(activity);
			}
			break;
		}
	}
	
}
