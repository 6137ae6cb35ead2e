package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Message;

import com.dordevio.jvm.common.SharedPrefsHelper;

import org.json.JSONObject;

/**
 * Dismisses the loading dialog as soon as a non-empty body parses, before the code is checked.
 * Code 1 leads on to showShopInfo, and any other code shows msg.
 */
final class ShopInfoHandler extends Handler {
    final MainProfileActivity activity;

    ShopInfoHandler(MainProfileActivity mainprofileactivity)
    {
        activity = mainprofileactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        String content = (String)message.obj;
        JSONObject jsonobject;
        try
        {
            if(content.equals("") || content.equals("null"))
                return;
            jsonobject = new JSONObject(content);
            activity.dismissLoadingDialog();
            if(jsonobject.getInt("code") == 1)
            {
            	String uid = SharedPrefsHelper.getString(activity,
        				"user_id", "");// 用户id

        		String token = SharedPrefsHelper.getString(activity,
        				"tokens", "");
                // If "data" is missing, getJSONObject throws, which skips showShopInfo and lands in
                // the catch.
                jsonobject.getJSONObject("data");
    			activity.showShopInfo();
            } else
            {
                activity.showToast(jsonobject.getString("msg"));
            }
        }
        catch(Exception exception)
        {
			activity.dismissLoadingDialog();
        }
    }
}
