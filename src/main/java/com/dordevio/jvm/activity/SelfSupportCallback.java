/*
 * Handles the server reply to a self-support goods submission. A JSON body with code 1 closes the
 * loading dialog, shows the server's msg, opens the main screen and finishes with RESULT_OK. Other
 * codes only show msg. Unparseable JSON only closes the dialog, and a connection failure shows a
 * fixed error string.
 */
package com.dordevio.jvm.activity;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class SelfSupportCallback extends HttpResponseHandler {
    final NewlyincreasedgoodsselfsupportActivity activity;

    SelfSupportCallback(NewlyincreasedgoodsselfsupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        super.onSuccess(result);
        try {
            JSONObject localJSONObject = new JSONObject(result);
            int resultCode = localJSONObject.getInt("code");
            if (1 == resultCode) {
                activity.dismissLoadingDialog();
                activity.showToast(localJSONObject.getString("msg"));

                MainActivity.start(activity);
                // RESULT_OK is set before finish() so the starting screen receives it as this
                // activity's result.
                activity.setResult(android.app.Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.dismissLoadingDialog();
                activity.showToast(localJSONObject.getString("msg"));
            }
        } catch (JSONException e) {
            activity.dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        activity.dismissLoadingDialog();
        activity.showToast(activity.getString(R.string.error_cannot_connect_to_service));
    }
}
