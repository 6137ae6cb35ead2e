/*
 * Opens NewlyincreasedgoodsdistributionActivity on any click, with the activity's lastTitle as the
 * "goodstype" extra; it matches the same branch of AddhelpClickListener but does not check the
 * view id.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

final class GoodsDistributionClickListener implements View.OnClickListener {
    final MainAddhelpActivity activity;

    GoodsDistributionClickListener(MainAddhelpActivity mainaddhelpactivity)
    {
        activity = mainaddhelpactivity;
    }

	@Override
	public final void onClick(View vi) {
		Intent intent;
		intent = new Intent(activity, NewlyincreasedgoodsdistributionActivity.class);
		intent.putExtra("goodstype", activity.lastTitle);
		activity.startActivity(intent);
	}
}
