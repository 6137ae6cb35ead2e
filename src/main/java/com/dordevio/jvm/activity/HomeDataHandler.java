/*
 * Applies a home-data response on the main thread. Empty or "null" bodies are skipped. For code 1
 * it rebuilds the banners, for first-page requests only, and puts the parsed products at the front
 * of the list. It then refreshes the adapters and dismisses the loading dialog. Other codes show
 * the server's msg, and any parse or missing-field error only dismisses the dialog.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.parser.HomeProducts;
import com.dordevio.jvm.parser.HomePush;

import org.json.JSONObject;

final class HomeDataHandler extends Handler {
    final MainHomeActivity activity;

    HomeDataHandler(MainHomeActivity mainhomeactivity) {
        activity = mainhomeactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        String s = (String) message.obj;
        JSONObject jsonobject;
        try {
            // An empty or literal "null" body returns here and leaves the loading dialog showing;
            // a null obj throws in equals and lands in the catch, which dismisses it.
            if (s.equals("") || s.equals("null"))
                return;
            jsonobject = new JSONObject(s);
            if (jsonobject.getInt("code") == 1) {
                System.out.println((new StringBuilder()).append("data")
                        .append(jsonobject.getJSONObject("data")).toString());
                // Banners are rebuilt only for the firstLoadPage request. Any other request keeps the
                // current pushes.
                if (message.what == activity.firstLoadPage) {
                    HomePush.getInstance();
                    // Both lists are emptied before the new push array is added, so the banner set
                    // is replaced, not appended to; notifyDataSetChanged runs after
                    // updateBannerViews so the adapter counts pushViews as that call left it.
                    activity.pushes.clear();
                    activity.pushViews.clear();
                    activity.pushes.addAll(0, HomePush.getHomePushList(jsonobject
                            .getJSONObject("data").getJSONArray("push")));
                    activity.updateBannerViews();
                    activity.pagerAdapter.notifyDataSetChanged();
                }
                HomeProducts.getInstance();
                // Products go in at index 0, ahead of those already present; refresh empties the
                // list first, load-more does not. Example: 10 items listed and a load-more returns
                // 5, so the new 5 take positions 0–4 and the old ones move to 5–14.
                activity.products
                        .addAll(0, HomeProducts.getHomeProductsList(jsonobject
                                        .getJSONObject("data").getJSONArray("products")));
                System.out.println(activity.products.size());
                activity.productAdapter.notifyDataSetChanged();
                activity.dismissLoadingDialog();
            } else {
				activity.dismissLoadingDialog();
	            activity.showToast(jsonobject.getString("msg"));
            }
        } catch (Exception e) {
        	
			activity.dismissLoadingDialog();
			
        }

    }
}
