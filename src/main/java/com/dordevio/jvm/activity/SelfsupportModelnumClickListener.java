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

	/**
	 * UseValueOf is suppressed because the parsing below uses new Float and new Integer.
	 */
	@SuppressLint("UseValueOf")
	@Override
	public final void onClick(View v) {
		// Hides the keyboard first, whichever button was pressed.
		ActivityHelper.hideSoftInput(activity);
		switch (v.getId()) {
		case R.id.btn_title_back:
			activity.finish();
			break;
		case R.id.btn_title_text:
			// Fields must have passed validateInput. Non-numeric text would throw
			// NumberFormatException while parsing.
			if (NiggoodsselfsupportModelnumActivity.validateItems(activity)) {
				activity.modelNums.clear();
				// The minimum starts at Float.MAX_VALUE so the first row always replaces it.
				float shopmarketprice = Float.MAX_VALUE;
				float shoppromotionprice = 0;
				int shoprepertorynum = 0;
				for (int i = 0; i < activity.itemViews.size(); i++) {
					Map<String,String> modelMap = new HashMap<String,String>();
					// Same row layout as the distribution screen: sub-rows at indices 1 to 4, each
					// with its EditText at index 1.
					LinearLayout parent = (LinearLayout)((LinearLayout)activity.itemViews.get(i)).getChildAt(0);
					LinearLayout layout2 = (LinearLayout)parent.getChildAt(1);
					LinearLayout layout3 = (LinearLayout)parent.getChildAt(2);
					LinearLayout layout4 = (LinearLayout)parent.getChildAt(3);
					LinearLayout layout5 = (LinearLayout)parent.getChildAt(4);
					EditText tv1 = (EditText)layout2.getChildAt(1);
					EditText tv2 = (EditText)layout3.getChildAt(1);
					layout4.getChildAt(1);
					EditText tv4 = (EditText)layout5.getChildAt(1);
					shopmarketprice = new Float(tv2.getText().toString().trim()) < shopmarketprice?
							new Float(tv2.getText().toString().trim()):shopmarketprice;
					shoprepertorynum = shoprepertorynum + new Integer(tv4.getText().toString().trim());
							modelMap.put("model", tv1.getText().toString().trim());
					modelMap.put("market_price", tv2.getText().toString().trim());
					// Self-support models always send price "0".
					modelMap.put("price", "0");
					modelMap.put("instock", tv4.getText().toString().trim());
					activity.modelNums.add(modelMap);
				}
				Intent intent = new Intent();
				Bundle bundle = activity.intent.getExtras();
				bundle.putSerializable("goodsmodelnums",(Serializable) activity.modelNums);
				// With no rows all summaries are empty strings. Otherwise shopweimaiprice is
				// always "0.0".
				if (activity.modelNums.size() == 0) {
					bundle.putString("shopmarketprice", "");
					bundle.putString("shopweimaiprice", "");
					bundle.putString("shoprepertorynum", "");
				} else {
					bundle.putString("shopmarketprice", shopmarketprice+"");
					bundle.putString("shopweimaiprice", shoppromotionprice+"");
					bundle.putString("shoprepertorynum", shoprepertorynum+"");
				}
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			break;
		case R.id.btn_title_other:
			// At most 10 rows are allowed. A further add shows a toast instead.
			if (activity.itemViews.size() < 10) {
				activity.addItem();
			} else {
				activity.showToast("不能再添加更多的规格");
			}
			break;
		}
	}

}
