/*
 * Routes taps on the add-help screen by view id. Cancel finishes the activity. The newly-increase
 * button opens NewlyincreasedgoodsdistributionActivity with the activity's lastTitle as
 * "goodstype". The goods-market label opens WholesaleMarketActivity for a result, using a URL
 * built from stored credentials. Any other id returns at once.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.SharedPrefsHelper;

final class AddhelpClickListener implements View.OnClickListener {
    final MainAddhelpActivity activity;

    AddhelpClickListener(MainAddhelpActivity mainaddhelpactivity)
    {
        activity = mainaddhelpactivity;
    }

	@Override
	public final void onClick(View vi) {
		Intent intent;
        switch(vi.getId())
        {
        default:
            return;

        case R.id.ll_cancel:
            activity.finish();
            break;
        case R.id.main_bottom_addhelp_newlyincrease: 
			intent = new Intent(activity, NewlyincreasedgoodsdistributionActivity.class);
			intent.putExtra("goodstype", activity.lastTitle);
			activity.startActivity(intent);
        	break;
        case R.id.lab_goods_market: 
    		String uid = SharedPrefsHelper.getString(activity,
    				"user_id", "");// 用户id

    		String token = SharedPrefsHelper.getString(activity,
    				"tokens", "");
        	Intent marketIntent = new Intent(activity, WholesaleMarketActivity.class);
            // The URL carries the stored "tokens" and "user_id" values, which are empty strings
            // when unset, plus the current time in milliseconds, so each opening gets a distinct
            // URL; the result request code is 1.
            marketIntent.putExtra("url", "https://shop.example/htmls/market.html?token="+token +"&uid="+uid+"&random="+System.currentTimeMillis());;
			activity.startActivityForResult(marketIntent, 1);
        	break;
        }
		
	}
}
