/*
 * Opens the wholesale market page in WholesaleMarketActivity for a result with request code 1. Its
 * URL is built from the stored "tokens" and "user_id" values, empty when absent, and the current
 * time in milliseconds, which makes each URL distinct. It repeats the market branch of
 * AddhelpClickListener.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.common.SharedPrefsHelper;

final class MarketClickListener implements View.OnClickListener {
    final MainAddhelpActivity activity;

    MarketClickListener(MainAddhelpActivity mainaddhelpactivity)
    {
        activity = mainaddhelpactivity;
    }

	@Override
	public final void onClick(View v) {
		String uid = SharedPrefsHelper.getString(activity,
				"user_id", "");// 用户id

		String token = SharedPrefsHelper.getString(activity,
				"tokens", "");
    	Intent intent = new Intent(activity, WholesaleMarketActivity.class);
        intent.putExtra("url", "https://shop.example/htmls/market.html?token="+token +"&uid="+uid+"&random="+System.currentTimeMillis());;
		activity.startActivityForResult(intent, 1);
	}

}
