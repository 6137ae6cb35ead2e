/*
 * Fills three container layouts with the same six icon-and-title items, all inflated from one item
 * layout. Each item in the first two lists gets its own click-listener instance holding this
 * activity; items in the third list get none. The two header icons and the cancel area share one
 * listener, created along with the activity.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordevio.jvm.R;
import com.dordevio.jvm.config.AppApplication;

public class MainAddhelpActivity extends Activity {
	
	private LinearLayout distributionList;
	private LinearLayout marketList;
	private LinearLayout categoryList;
	
	private LinearLayout headerLayout;
	
	/**
	 * 好友头像
	 */
	private ImageView firstIcon;
	
	/**
	 * 店铺头像
	 */
	private ImageView secondIcon;
	
	/**
	 * 当前上下文
	 */
	private Context context;
	
	/**
	 * 图标
	 */
	private int[] iconRes;
	
	/**
	 * 标题
	 */
	private String[] titles;
	
	private LayoutInflater inflater;
	
	String lastTitle;
	
	/**
	 * Built during construction, before onCreate binds the views it will receive clicks from.
	 */
	View.OnClickListener clickListener = new AddhelpClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_help);
		AppApplication.getInstance().addActivity(this);
		this.context = this;
		distributionList = (LinearLayout) findViewById(R.id.goods_distribution_ll);
		inflater = LayoutInflater.from(context);
		marketList = (LinearLayout) findViewById(R.id.which_market_ll);
		categoryList = (LinearLayout) findViewById(R.id.goods_category_ll);
		headerLayout = (LinearLayout) findViewById(R.id.ll_cancel);
		firstIcon = (ImageView) findViewById(R.id.main_bottom_addhelp_newlyincrease);
		secondIcon = (ImageView) findViewById(R.id.lab_goods_market);
		firstIcon.setOnClickListener(clickListener);
		secondIcon.setOnClickListener(clickListener);
		headerLayout.setOnClickListener(clickListener);
		// iconRes and titles are paired by index and must stay the same length, because every loop
		// reads titles[i] for each index of iconRes.
		iconRes = new int[]{R.drawable.icon_piixiao, R.drawable.icon_jing, 
				R.drawable.icon_jingyan, R.drawable.icon_niubi, R.drawable.icon_shi, R.drawable.icon_shu};
		titles = new String[]{"陪吃陪喝", "闲置物品", "经验传授", "牛逼经历", "高档食物", "文艺范"};
		for (int i = 0; i < iconRes.length; i++) {
			// Inflating with a null parent drops the item root's layout parameters, so the
			// container's defaults apply.
			View view = inflater.inflate(R.layout.goods_distribution_item_layout, null);
			ImageView icon = (ImageView) view.findViewById(R.id.tags_icon_iv);
			TextView title = (TextView) view.findViewById(R.id.tags_text_tv);
			icon.setImageResource(iconRes[i]);
			title.setText(titles[i]);
			// Overwritten on every pass, so after the loop it holds the sixth title.
			lastTitle = titles[i];
			distributionList.addView(view);
			view.setOnClickListener(new GoodsDistributionClickListener(this));
		}
		// The market list gets the same items again, and each view gets a new MarketClickListener.
		for (int i = 0; i < iconRes.length; i++) {
			View view = inflater.inflate(R.layout.goods_distribution_item_layout, null);
			ImageView icon = (ImageView) view.findViewById(R.id.tags_icon_iv);
			TextView title = (TextView) view.findViewById(R.id.tags_text_tv);
			icon.setImageResource(iconRes[i]);
			title.setText(titles[i]);
			marketList.addView(view);
			view.setOnClickListener(new MarketClickListener(this));
		}
		// The category list repeats the items without click listeners.
		for (int i = 0; i < iconRes.length; i++) {
			View view = inflater.inflate(R.layout.goods_distribution_item_layout, null);
			ImageView icon = (ImageView) view.findViewById(R.id.tags_icon_iv);
			TextView title = (TextView) view.findViewById(R.id.tags_text_tv);
			icon.setImageResource(iconRes[i]);
			title.setText(titles[i]);
			categoryList.addView(view);
		}
	}
}
