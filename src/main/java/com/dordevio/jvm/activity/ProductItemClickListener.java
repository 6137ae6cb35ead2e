/*
 * Opens a tapped home product in WholesaleMarketActivity for a result, building a goods-page URL
 * from that product's id and name plus the stored token and user id.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dordevio.jvm.common.SharedPrefsHelper;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final MainHomeActivity activity;

    ProductItemClickListener(MainHomeActivity mainhomeactivity)
    {
        activity = mainhomeactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
		String uid = SharedPrefsHelper.getString(activity.context,
				"user_id", "");// 用户id

		String token = SharedPrefsHelper.getString(activity.context,
				"tokens", "");
    	Intent intent = new Intent(activity.context, WholesaleMarketActivity.class);
        // Position i is used directly as an index into products, so the list's rows must map
        // one-to-one and in order onto that list.
        intent.putExtra("url", "https://shop.example/htmls/goods.html?pro_id="+activity.products.get(i).getProid()+"&token="+token +"&uid="+uid+"&title="+activity.products.get(i).getGoods_name() +"&ism=1");
		activity.startActivityForResult(intent, 1);
    }
}
