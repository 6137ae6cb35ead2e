/*
 * Handles the reply to a shop status request made from MainActivity and chooses how adding goods
 * begins.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class MainRequestCallback extends HttpResponseHandler {

    final MainActivity activity;

    MainRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String content) {
        super.onSuccess(content);

        try {
            JSONObject jsonObject = new JSONObject(content);
            int code = jsonObject.getInt("code");
            // Only code 1 acts; any other code is ignored without a message.
            if (1 == code) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                int warning = dataObject.getInt("is_wang");
                // An is_wang of 1 shows MainActivity's prompt dialog. Any other value opens the
                // self-run goods editor directly under request code 1, as MainGoodsTypeListener's
                // cancel does.
                if (1 == warning) {
                    MainActivity.showPromptDialog(activity);
                } else {
                    Intent intentGoods = new Intent(activity, NewlyincreasedgoodsselfsupportActivity.class);
                    intentGoods.putExtra("goodstype", "");
                    activity.startActivityForResult(intentGoods, 1);
                }
            }
        } catch (JSONException jsonException) {
            // Malformed JSON or a missing key is only logged.
            jsonException.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A network failure is logged and shown as the generic request error toast.
        throwable.printStackTrace();
        MainActivity.showToastMessage(activity, activity.getString(R.string.tips_request_error));
    }
}
