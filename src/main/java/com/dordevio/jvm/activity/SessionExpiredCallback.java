package com.dordevio.jvm.activity;

import com.dordevio.jvm.R;
import com.dordevio.jvm.http.HttpResponseHandler;

import org.json.JSONObject;

/**
 * A response code of -1 calls showLoginElsewhereDialog on the activity. Any other code, or a body that is not
 * JSON, is ignored apart from the stack trace.
 */
final class SessionExpiredCallback extends HttpResponseHandler {
    final BaseActivity activity;

    SessionExpiredCallback(BaseActivity baseactivity)
    {
        activity = baseactivity;
    }

    @Override
    public final void onSuccess(String s)
    {
        super.onSuccess(s);
        try
        {
            if(new JSONObject(s).getInt("code") == -1)
            {
                activity.showLoginElsewhereDialog();
                return;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
    	 activity.showToast(activity.getString(R.string.net_error));
    }
}
