/*
 * Handles the login reply for VerifyActivity. When code is 1, it copies tokens, uid, cid,
 * expire_time, state and shop_id from the data object into shared preferences through
 * SharedPrefsHelper, opens MainActivity and finishes this screen. Any other code shows msg as a
 * toast. A network failure prints the error and shows network_fail.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.util.Log;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class VerifyLoginCallback extends HttpResponseHandler {
    final VerifyActivity activity;

    VerifyLoginCallback(VerifyActivity verifyActivity) {
        this.activity = verifyActivity;
    }

    public final void onSuccess(String content) {
        super.onSuccess(content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (1 == jsonObject.getInt("code")) {
                JSONObject data = jsonObject.getJSONObject("data");
                Log.i("tag", "++++++++++++++++++++++");
                // Each value is written before the next key is read. A key missing part way
                // through therefore leaves the earlier values stored and skips opening
                // MainActivity.
                SharedPrefsHelper.putString(this.activity.context, "tokens", data.getString("tokens"));
                SharedPrefsHelper.putString(this.activity.context, "user_id", data.getString("uid"));
                SharedPrefsHelper.putString(this.activity.context, "cid", data.getString("cid"));
                // expire_time and state are read as ints and saved as decimal strings. A value
                // that is not numeric throws JSONException.
                SharedPrefsHelper.putString(this.activity.context, "expire_time", new StringBuilder(String.valueOf(data.getInt("expire_time"))).toString());
                SharedPrefsHelper.putString(this.activity.context, "state", new StringBuilder(String.valueOf(data.getInt("state"))).toString());
                SharedPrefsHelper.putString(this.activity.context, "shop_id", data.getString("shop_id"));
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                this.activity.showToast(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void onFailure(Throwable throwable) {
        throwable.printStackTrace();
        this.activity.showToast(this.activity.getString(R.string.network_fail));
    }
}
