/*
 * Handles the title-bar buttons of the distribution model editor: back closes it, add appends a
 * model row up to ten, and save collects every row. Save turns each row's model name, market
 * price, derived price and stock into a map, tracks the lowest market price, the lowest margin and
 * the stock total, and returns them on the activity's own launch extras with RESULT_OK. It relies
 * on modelViews listing the rows on screen and on checkModelInputs passing first.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordevio.jvm.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Click listener for buttons
 * <ul>
 * <li>Back button</li>
 * <li>Add button</li>
 * <li>Save button</li>
 * </ul>
 */
final class DistributionModelnumClickListener implements OnClickListener {

	final NiggoodsdistributionModelnumActivity activity;
	
	DistributionModelnumClickListener(NiggoodsdistributionModelnumActivity activity) {
		this.activity = activity;
	}

	/**
	 * Parsing below assumes checkModelInputs accepted every field. Text that is not a number would
	 * throw NumberFormatException.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_back:
			activity.finish();
			break;
		case R.id.btn_title_text:
			// When validation fails nothing is collected and the activity stays open.
			if (NiggoodsdistributionModelnumActivity.checkModelInputs(activity)) {
				// Clearing first means a repeated save rebuilds modelMaps from the current rows
				// instead of appending duplicates.
				activity.modelMaps.clear();
				// Starting at Float.MAX_VALUE makes the first row's value the starting minimum;
				// with no rows the sentinel is never sent, because the empty branch below writes
				// empty strings.
				float shopmarketprice = Float.MAX_VALUE;
				float shopweimaiprice = Float.MAX_VALUE;
				int shoprepertorynum = 0;
				for (int i = 0; i < activity.modelViews.size(); i++) {
					Map<String,String> modelMap = new HashMap<String,String>();
					// Each row's inner layout holds the model, market price, margin and stock
					// sections at children 1 to 4, with the EditText at child 1 of each; changing
					// the row layout breaks these casts.
					LinearLayout parent = (LinearLayout)((LinearLayout)activity.modelViews.get(i)).getChildAt(0);
					LinearLayout modelHeadLayout = (LinearLayout)parent.getChildAt(1);
					LinearLayout prospectLayout = (LinearLayout)parent.getChildAt(2);
					LinearLayout marginLayout = (LinearLayout)parent.getChildAt(3);
					LinearLayout inStockLayout = (LinearLayout)parent.getChildAt(4);
					EditText modelText = (EditText)modelHeadLayout.getChildAt(1);
					EditText prospectText = (EditText)prospectLayout.getChildAt(1);
					EditText marginText = (EditText)marginLayout.getChildAt(1);
					EditText inStockText = (EditText)inStockLayout.getChildAt(1);
					shopmarketprice = Float.valueOf(prospectText.getText().toString().trim()) < shopmarketprice?
							Float.valueOf(prospectText.getText().toString().trim()):shopmarketprice;
					shopweimaiprice = Float.valueOf(marginText.getText().toString().trim()) < shopweimaiprice?
							Float.valueOf(marginText.getText().toString().trim()):shopweimaiprice;
					shoprepertorynum = shoprepertorynum + Integer.valueOf(inStockText.getText().toString().trim());
					modelMap.put("model", modelText.getText().toString().trim());
					modelMap.put("market_price", prospectText.getText().toString().trim());
					// price is market price minus margin, e.g. 120 and 20 give "100.0".
					modelMap.put("price", Float.valueOf(prospectText.getText().toString().trim())-Float.valueOf(marginText.getText().toString().trim())+"");
					modelMap.put("instock", inStockText.getText().toString().trim());
					activity.modelMaps.add(modelMap);
				}
				Intent intent = new Intent();
				// Reuses the extras the activity was started with, so the keys the caller sent
				// come back alongside the new ones.
				Bundle bundle = activity.intent.getExtras();
				bundle.putSerializable("goodsmodelnums",(Serializable) activity.modelMaps);
				if (activity.modelMaps.size() == 0) {
					bundle.putString("shopmarketprice", "");
					bundle.putString("shopweimaiprice", "");
					bundle.putString("shoprepertorynum", "");
				} else {
					bundle.putString("shopmarketprice", shopmarketprice+"");
					bundle.putString("shopweimaiprice", shopweimaiprice+"");
					bundle.putString("shoprepertorynum", shoprepertorynum+"");
				}
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			break;
		case R.id.btn_title_other:
			// Ten rows is the cap; any further tap only shows a toast.
			if (activity.modelViews.size() < 10) {
				activity.addModelView();
			} else {
				activity.showToast("不能再添加更多的规格");
			}
			break;
		}
	}

}
