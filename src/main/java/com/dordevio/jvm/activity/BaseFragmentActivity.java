/*
 * Base for fragment screens: it reports pause and resume to StatService. On every resume it sends
 * the user back to WelcomeActivity when the stored token is empty or close to expiry.
 */
package com.dordevio.jvm.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.baidu.mobstat.StatService;
import com.dordevio.jvm.common.UserPrefs;
import com.dordevio.jvm.config.AppApplication;

import java.util.Date;

public class BaseFragmentActivity extends FragmentActivity {
	
	private Context context;
    public Dialog 	dialog  = null; 
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
    
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPause(this);//百度统计
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onResume(this);//百度统计
        long now = new Date().getTime() / 1000;
        /* 判断令牌是否过期 */
        long expireTime = Long.parseLong(UserPrefs.getExpireTime(this));
        // Expiry is compared in seconds, with a margin of 14400. For example, with now at 1000000
        // and expireTime at 1010000, 1010000 - 14400 = 995600, which is below now, so the user is
        // sent back even though the token has not yet expired.
        if(UserPrefs.getTokens(this).isEmpty() || expireTime - 14400 < now)
        {
            // All tracked activities are closed before the welcome screen starts, so none of them
            // stays behind it.
            AppApplication.getInstance().closeAllActivities();
            startActivity(new Intent(this, WelcomeActivity.class));
        }
    }
    
}
