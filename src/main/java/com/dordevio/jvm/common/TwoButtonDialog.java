/*
 * Builds and shows, on construction, a dialog with two named text buttons and no title. Each
 * button gets its own listener class, and these read this object's package-private dialog and
 * callback fields. The first button reports onConfirm and the second onCancel, so setCallback must
 * run before either is tapped.
 */
package com.dordevio.jvm.common;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordevio.jvm.R;

public final class TwoButtonDialog {
    Dialog dialog;
    TwoButtonDialogCallback callback;

    public TwoButtonDialog(Context context, String btn1Name, String btn2Name) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = new Dialog(context, R.style.Theme_Dialog);
        // Tapping outside closes the dialog without calling either callback method.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(R.layout.two_button_dialog);
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        int mScreenWidth = ActivityHelper.getScreenWidth(context);
        ActivityHelper.getScreenHeight(context);
        // The dialog is 80% of the screen width, 864 px on a 1080 px screen.
        lp.width = (int) (mScreenWidth * 0.8);
    
        // init
        TextView firstBtn = (TextView) this.dialog.findViewById(R.id.first_btn);
        TextView secondBtn = (TextView) this.dialog.findViewById(R.id.second_btn);
    
        // name button
        firstBtn.setText(btn1Name);
        firstBtn.setOnClickListener(new TwoButtonDialogFirstClick(this));
        
        // name button
        secondBtn.setText(btn2Name);
        secondBtn.setOnClickListener(new TwoButtonDialogSecondClick(this));
    
        // show
        this.dialog.show();
    }

    public final void show() {
        this.dialog.show();
    }

    public final void setCallback(TwoButtonDialogCallback callback) {
        this.callback = callback;
    }

}
