/*
 * Opens a drop-down list of express companies under the anchor text view. Each click builds a
 * fresh ListView and PopupWindow, binds the company names with a SimpleAdapter, and wires up
 * ExpressCompanyItemClickListener to write the choice back into the anchor. All context comes from
 * the static OrderManagerActivity.instance.
 */
package com.dordevio.jvm.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dordevio.jvm.R;

final class ExpressCompanyPopupListener implements OnClickListener {

	private final TextView anchor;
	
	ExpressCompanyPopupListener(TextView anchor) {
		this.anchor = anchor;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final void onClick(View v) {
		final ListView listView = new ListView(OrderManagerActivity.instance);
		listView.setBackgroundResource(R.drawable.lv_sp_bg);
		listView.setVerticalScrollBarEnabled(false);
		listView.setSelector(R.drawable.lv_spsebg);
		listView.setDividerHeight(0);
		listView.setDivider(null);
		// The width is the anchor's width minus 4, which, with the x offset of 2 below, insets the
		// popup 2 px on each side; the height comes from the sp_height dimension.
		final PopupWindow popupWindow = new PopupWindow(listView, anchor.getWidth()-4, 
				(int)OrderManagerActivity.instance.getResources().getDimension(R.dimen.sp_height));
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(anchor, 2, -5);
		listView.setOnItemClickListener(new ExpressCompanyItemClickListener(ExpressCompanyPopupListener.this, 
				anchor, popupWindow));
		SimpleAdapter adapter = new SimpleAdapter(OrderManagerActivity.instance, OrderManagerActivity.loadExpressCompanies(), 
				R.layout.sp_dialogshipments, new String[] {"ecpyname"}, new int[] {R.id.tv_express_company_for_order});
		listView.setAdapter(adapter);
	}

}
