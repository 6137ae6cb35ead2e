/*
 * Applies a pick from the express company popup: it shows the chosen company's ecpyname on the
 * label, records the position in OrderManagerActivity's shared selectedCompanyIndex, and closes
 * the popup.
 */
package com.dordevio.jvm.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

final class ExpressCompanyItemClickListener implements OnItemClickListener {

	final ExpressCompanyPopupListener owner;
	private final TextView label;
	private final PopupWindow popup;
	
	ExpressCompanyItemClickListener(ExpressCompanyPopupListener owner, TextView label, PopupWindow popup) {
		this.owner = owner;
		this.label = label;
		this.popup = popup;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes the same loadExpressCompanies list that the popup's adapter was built
		// from, so the text matches the tapped row.
		label.setText(OrderManagerActivity.loadExpressCompanies().get(position).get("ecpyname"));
		// ShipOrderConfirmListener indexes expressCompanies with selectedCompanyIndex, so that list
		// needs the same order as the one shown.
		OrderManagerActivity.selectedCompanyIndex = position;
		popup.dismiss();
	}

}
