/*
 * Builds a dialog that shows one message at half the screen width, and returns it without showing
 * it, so the caller calls show().
 */
package com.dordevio.jvm.common;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordevio.jvm.R;

public final class MessageDialog {

    public static Dialog create(Context context, String mMsg) {
        Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.message_dialog_layout);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int screenWidth = ActivityHelper.getScreenWidth(context);
        // A 1080 px wide screen gives a 540 px wide dialog.
        lp.width = (int) (screenWidth * 0.5);

        // init
        TextView dialog_msgtv = (TextView) dialog.findViewById(R.id.dialog_msgtv);
        dialog_msgtv.setText(mMsg);

        return dialog;
    }

}
