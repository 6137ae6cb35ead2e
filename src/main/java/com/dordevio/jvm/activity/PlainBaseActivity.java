/*
 * Base activity that hides the title bar. It keeps at most one loading dialog and one reusable
 * centered toast, and reports pause and resume to MobclickAgent.
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.MessageDialog;
import com.umeng.analytics.MobclickAgent;

public class PlainBaseActivity extends Activity {
    /**
     * Holds at most one dialog. Both show and dismiss clear the old one first and set the field
     * back to null.
     */
    public Dialog 	loadingDialog  = null; 
    private Toast toast;
    
    public final void dismissLoadingDialog(){
    	 if(loadingDialog != null){
             loadingDialog.dismiss();
             loadingDialog = null;
          }
    }
    
    /**
     * The dialog cannot be closed by touching outside it.
     */
    public final void showLoadingDialog(String s){
    	if(loadingDialog != null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = MessageDialog.create(this, s);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
    
   
    
    public final void showToast(String s)
    {
        // A fresh view is inflated on every call, while the Toast object itself is created once
        // and reused. A new message therefore replaces the view of the shared toast.
        View view = LayoutInflater.from(this).inflate(R.layout.custom_toast, null);
        TextView textview = (TextView)view.findViewById(R.id.custom_toast_content);
        textview.setText(s);
        if(toast == null)
        {
            toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setView(view);
        toast.show();
    }
    

    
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
        // requestWindowFeature must come before any content is set, so subclasses call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);        
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // MobclickAgent.onPause and onResume are paired here so every subclass reports its
        // sessions without its own calls.
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
