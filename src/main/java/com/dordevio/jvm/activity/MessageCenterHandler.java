package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * When code is 1, shows "totalrecive" from data in titleView; otherwise it shows the server's msg.
 * Parse errors and missing keys are caught, and nothing is shown.
 */
final class MessageCenterHandler extends Handler {
    final MainMessagecenterActivity activity;

    MessageCenterHandler(MainMessagecenterActivity mainmessagecenteractivity)
    {
        activity = mainmessagecenteractivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        String s = (String)message.obj;
        try
        {
            if(s.equals("") || s.equals("null"))
                return;
            JSONObject jsonobject = new JSONObject(s);
            if(jsonobject.getInt("code") == 1)
            {
                JSONObject dataObject = jsonobject.getJSONObject("data");
                // A null or absent totalrecive leaves the title as it was.
                if(!dataObject.isNull("totalrecive"))
                    activity.titleView.setText(dataObject.getString("totalrecive"));
            } else
            {
                activity.showToast(jsonobject.getString("msg"));
            }
        }
        catch(Exception exception) { }
    }
}
