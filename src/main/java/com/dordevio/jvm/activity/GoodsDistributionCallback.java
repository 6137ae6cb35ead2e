/*
 * Handles the server reply to a distribution goods submission. A JSON body whose code is 1 counts
 * as success, and any other code only shows the server's msg and keeps the screen open.
 * Unparseable JSON just closes the loading dialog. A connection failure shows a fixed error
 * string.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class GoodsDistributionCallback extends HttpResponseHandler {
    final NewlyincreasedgoodsdistributionActivity activity;
    GoodsDistributionCallback(NewlyincreasedgoodsdistributionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result)
    {
        super.onSuccess(result);
        try {
            JSONObject jo = new JSONObject(result);
            int code = jo.getInt("code");
            if (1 == code) {
                activity.dismissLoadingDialog();
                activity.showToast(jo.getString("msg"));
                MainActivity.start(this.activity);
                // Set before finish() so the starting screen receives RESULT_OK as this activity's
                // result.
                this.activity.setResult(android.app.Activity.RESULT_OK);
                this.activity.finish();
            } else {
                activity.dismissLoadingDialog();
                activity.showToast(jo.getString("msg"));
            }
        } catch (JSONException e) {
            activity.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable t)
    {
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.error_cannot_connect_to_service));
    }
}
