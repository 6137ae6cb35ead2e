/*
 * Edits up to ten product specification rows, each inflated into itemContainer and tracked in
 * itemViews in display order. onCreate always creates one empty row. When the intent carries
 * goodsmodelnums, it adds rows until their count equals the list size, then copies each map into
 * the row with the same index. validateItems and fillItemsFromModels both reach the EditTexts
 * purely by child position, so the row layout's nesting order is part of the contract.
 * updateAddButton must follow every change to itemViews so the add button stays enabled only below
 * ten rows.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.config.AppApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NiggoodsselfsupportModelnumActivity extends BaseActivity {
	LinearLayout itemContainer;
	private Button addButton;
	private TextView saveButton;
	private LinearLayout backLayout;
	Intent intent;

	/**
	 * Counts rows ever added. addItem increments it and nothing shown decrements it, so it can
	 * exceed itemViews.size() once rows are removed.
	 */
	private int itemCount = 0;
	private String viewTag = "view";
	List<View> itemViews;
	List<Map<String, String>> modelNums;
	private List<Integer> indexList;

	/**
	 * Built during field initialization, before onCreate runs, and shared by the add, save and
	 * back controls.
	 */
	View.OnClickListener clickListener = new SelfsupportModelnumClickListener(this);

	/**
	 * 判断数值是否非法：多个小数点、超过两位小数、不大于0或带前导0
	 */
	static boolean isInvalidNumber(String str) {
		// Rejects more than one dot or more than two digits after it. For "1.234" the dot is at
		// index 1 and 1 + 3 = 4 is below the length 5, so it is invalid, while "1.23" passes. Any
		// text Float.valueOf cannot parse still throws NumberFormatException further down.
		if (str.contains(".")) {
			if (str.indexOf(".") != str.lastIndexOf(".")
					|| str.indexOf(".") + 3 < str.length())
				return true;
		}
		// Zero and negatives fail, so "0" and "0.00" are rejected here.
		if (Float.valueOf(str) <= 0)
			return true;
		// Leading zeros: "05" fails here and "012" fails below, but "0.5" survives because its
		// second character is the dot.
		if (str.length() == 2 && "0".equals(String.valueOf(str.charAt(0))))
			return true;
		if (str.length() > 2 && "0".equals(String.valueOf(str.charAt(0)))) {
			if (!".".equals(String.valueOf(str.charAt(1))))
				return true;
		}
		return false;
	}

	/**
	 * 校验所有规格行，遇到第一个不合法的输入时提示并返回false
	 */
	static boolean validateItems(NiggoodsselfsupportModelnumActivity activity) {
		// Checks rows top to bottom and stops at the first problem, so at most one toast appears;
		// the profit field is not examined.
		for (int i = 0; i < activity.itemViews.size(); i++) {
			new HashMap<String, String>();
			LinearLayout item = (LinearLayout) activity.itemViews.get(i);
			// Fixed path: row child 0 holds the fields, whose children 1 to 4 are the name, price,
			// profit and stock wrappers, each with its EditText at child 1.
			LinearLayout content = (LinearLayout) item.getChildAt(0);
			LinearLayout nameLayout = (LinearLayout) content.getChildAt(1);
			LinearLayout priceLayout = (LinearLayout) content.getChildAt(2);
			LinearLayout profitLayout = (LinearLayout) content.getChildAt(3);
			LinearLayout storageLayout = (LinearLayout) content.getChildAt(4);
			EditText modelName = (EditText) nameLayout.getChildAt(1);
			EditText price = (EditText) priceLayout.getChildAt(1);
			profitLayout.getChildAt(1);
			EditText num = (EditText) storageLayout.getChildAt(1);

			if (modelName.getText().toString().trim().isEmpty()) {
				activity.showToast("请填写规格");
				return false;
			}
			if (price.getText().toString().trim().isEmpty()) {
				activity.showToast("请填写产品售价");
				return false;
			}
			// The emptiness check must come first, since isInvalidNumber on an empty string would
			// reach Float.valueOf.
			if (isInvalidNumber(price.getText().toString().trim())) {
				activity.showToast("产品售价不能为0");
				return false;
			}
			if (num.getText().toString().trim().isEmpty()) {
				activity.showToast("请填写库存值");
				return false;
			}
			if (isInvalidNumber(num.getText().toString().trim())) {
				activity.showToast("库存值不能为0");
				return false;
			}
		}
		return true;
	}

	private void fillItemsFromModels() {
		// Pairs row i with modelNums entry i, so modelNums needs at least itemViews.size()
		// entries; onCreate makes the two counts equal before calling this.
		for (int i = 0; i < itemViews.size(); i++) {
			Map<String, String> infoMap = new HashMap<String, String>();
			LinearLayout item = (LinearLayout) itemViews.get(i);
			LinearLayout content = (LinearLayout) item.getChildAt(0);
			LinearLayout nameLayout = (LinearLayout) content.getChildAt(1);
			LinearLayout priceLayout = (LinearLayout) content.getChildAt(2);
			LinearLayout profitLayout = (LinearLayout) content.getChildAt(3);
			LinearLayout storageLayout = (LinearLayout) content.getChildAt(4);
			EditText modelName = (EditText) nameLayout.getChildAt(1);
			EditText price = (EditText) priceLayout.getChildAt(1);
			EditText profit = (EditText) profitLayout.getChildAt(1);
			EditText num = (EditText) storageLayout.getChildAt(1);

			modelName.setText(modelNums.get(i).get("model"));
			price.setText(modelNums.get(i).get("market_price"));
			// Profit is derived rather than stored: a market_price of "12.5" minus a price of "10"
			// gives 2.5, written as "2.5". Both keys must hold parseable numbers.
			profit.setText((Float.valueOf(modelNums.get(i).get("market_price"))
					- Float.valueOf(modelNums.get(i).get("price"))) + "");
			num.setText(modelNums.get(i).get("instock"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_niggoodsselfsupport_modelnum);
		AppApplication.getInstance().addActivity(this);
		intent = this.getIntent();
		itemViews = new ArrayList<View>();
		modelNums = new ArrayList<Map<String, String>>();
		indexList = new ArrayList<Integer>();
		backLayout = (LinearLayout) findViewById(R.id.btn_title_back);
		itemContainer = (LinearLayout) findViewById(R.id.items_container);
		addButton = (Button) findViewById(R.id.btn_title_other);
		saveButton = (TextView) findViewById(R.id.btn_title_text);
		addItem();
		addButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);

		if (intent.getExtras().get("goodsmodelnums") != null) {
			modelNums = (List<Map<String, String>>) intent.getExtras().get(
					"goodsmodelnums");
			if (modelNums.size() > 0) {
				// Stops one short because onCreate already added the first row, so three models
				// lead to two more rows.
				for (int i = 0; i < modelNums.size() - 1; i++) {
					addItem();
				}
				fillItemsFromModels();
			}
		}
	}

	final void addItem() {
		viewTag = "view" + itemCount;
		// Inflated without a parent, then attached to itemContainer and recorded in itemViews so
		// validation and filling see rows in the same order.
		View item = LayoutInflater.from(this).inflate(
				R.layout.table_item_niggoodsselfsupport_modelnum, null);
		itemContainer.addView(item);
		itemViews.add(item);
		updateAddButton();

		ImageView deleteImage = (ImageView) item.findViewById(R.id.deleteBtn);
		EditText profitInput = (EditText) item.findViewById(R.id.EditProfit);
		EditText etPrice = (EditText) item.findViewById(R.id.EditPrice);
		// Price and profit get the input limiter; the stock field does not.
		ActivityHelper.limitPriceInput(profitInput);
		ActivityHelper.limitPriceInput(etPrice);
		// The remove listener receives this row view, which identifies the row to delete.
		deleteImage.setOnClickListener(new SelfsupportRemoveRowListener(this, item));

		itemCount++;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back always closes the screen without validating or saving; returning false reports the
		// key as not consumed.
		finish();
		return false;
	}

	final void updateAddButton() {
		// Ten rows is the limit: at 10 the button turns gray and is disabled, and at 9 or fewer it
		// is active.
		if (itemViews.size() < 10) {
			addButton.setBackground(getResources().getDrawable(
					R.drawable.add_btn_bg));
			addButton.setEnabled(true);
		} else {
			addButton.setBackground(getResources().getDrawable(
					R.drawable.add_btn_gray_bg));
			addButton.setEnabled(false);
		}
	}

}
