/*
 * Runs on the handler's thread with the raw body that CategoryResponseHandler posts. It parses the
 * body as JSON. On code 1 it puts the parsed categories at the front of productCates and refreshes
 * the adapter; any other code shows the server's "msg" as a toast.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.parser.ProductCate;

import org.json.JSONObject;

final class CategoryMessageHandler extends Handler {
    final NigaddtypesActivity activity;

    CategoryMessageHandler(NigaddtypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String response = (String) msg.obj;
        try {
            // Empty or "null" bodies change nothing; a JSON error is caught below and also leaves
            // the list untouched.
            if (!response.equals("") && !response.equals("null")) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("code") == 1) {
                    ProductCate productCate = ProductCate.getInstance();
                    activity.productCates.addAll(0, productCate.getProductCateList(jsonObject.getJSONArray("data")));
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.showToast(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
        }
    }
}
