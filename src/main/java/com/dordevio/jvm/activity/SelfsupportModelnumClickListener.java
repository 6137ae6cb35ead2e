/*
 * Handles the title-bar buttons of the self-support model editor: back closes it, add appends a
 * row up to ten, and save collects every row. Save turns each row's name, market price and stock
 * into a map with price fixed at "0", tracks the lowest market price and the stock total, and
 * returns them on the activity's launch extras with RESULT_OK. The soft keyboard is hidden before
 * any button is handled.
 */
package com.dordevio.jvm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;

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
final class SelfsupportModelnumClickListener implements OnClickListener {

	final NiggoodsselfsupportModelnumActivity activity;
	
	SelfsupportModelnumClickListener(NiggoodsselfsupportModelnumActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("UseValueOf")
	@Override
	public final void onClick(View v) {
		ActivityHelper.hideSoftInput(activity);
		switch (v.getId()) {
		case R.id.btn_title_back:
			activity.finish();
			break;
		case R.id.btn_title_text:
			// Fields must have passed validateItems. Non-numeric text would throw
			// NumberFormatException while parsing.
			if (NiggoodsselfsupportModelnumActivity.validateItems(activity)) {
				// Cleared first, so each save rebuilds modelNums from the rows on screen.
				activity.modelNums.clear();
				// MAX_VALUE makes the first row's price the starting minimum; e.g. prices 50 and
				// 30 leave 30.0.
				float shopmarketprice = Float.MAX_VALUE;
				float shoppromotionprice = 0;
				int shoprepertorynum = 0;
				for (int i = 0; i < activity.itemViews.size(); i++) {
					Map<String,String> modelMap = new HashMap<String,String>();
					// Each row's inner layout holds the name, market price, profit and stock
					// sections at children 1 to 4, with the EditText at child 1 of each; the casts
					// break if that layout changes.
					LinearLayout parent = (LinearLayout)((LinearLayout)activity.itemViews.get(i)).getChildAt(0);
					LinearLayout nameLayout = (LinearLayout)parent.getChildAt(1);
					LinearLayout priceLayout = (LinearLayout)parent.getChildAt(2);
					LinearLayout profitLayout = (LinearLayout)parent.getChildAt(3);
					LinearLayout storageLayout = (LinearLayout)parent.getChildAt(4);
					EditText modelName = (EditText)nameLayout.getChildAt(1);
					EditText price = (EditText)priceLayout.getChildAt(1);
					profitLayout.getChildAt(1);
					EditText num = (EditText)storageLayout.getChildAt(1);
					shopmarketprice = new Float(price.getText().toString().trim()) < shopmarketprice?
							new Float(price.getText().toString().trim()):shopmarketprice;
					// Stock adds up across rows, e.g. 5 and 7 give 12.
					shoprepertorynum = shoprepertorynum + new Integer(num.getText().toString().trim());
							modelMap.put("model", modelName.getText().toString().trim());
					modelMap.put("market_price", price.getText().toString().trim());
					modelMap.put("price", "0");
					modelMap.put("instock", num.getText().toString().trim());
					activity.modelNums.add(modelMap);
				}
				Intent intent = new Intent();
				Bundle bundle = activity.intent.getExtras();
				bundle.putSerializable("goodsmodelnums",(Serializable) activity.modelNums);
				// With no rows, empty strings are sent instead of the sentinel and the zero
				// values.
				if (activity.modelNums.size() == 0) {
					bundle.putString("shopmarketprice", "");
					bundle.putString("shopweimaiprice", "");
					bundle.putString("shoprepertorynum", "");
				} else {
					bundle.putString("shopmarketprice", shopmarketprice+"");
					// shoppromotionprice keeps its starting 0, so this key is always "0.0".
					bundle.putString("shopweimaiprice", shoppromotionprice+"");
					bundle.putString("shoprepertorynum", shoprepertorynum+"");
				}
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			break;
		case R.id.btn_title_other:
			// Ten rows is the cap; further taps only show a toast.
			if (activity.itemViews.size() < 10) {
				activity.addItem();
			} else {
				activity.showToast("不能再添加更多的规格");
			}
			break;
		}
	}

}
