/*
 * Builds and shows, on construction, a dialog with a title and two named text buttons. Each button
 * gets its own listener class, and these read this object's package-private dialog and callback
 * fields. The first button dismisses and calls onConfirm; the second dismisses and calls onCancel.
 * setCallback must run before either button is tapped.
 */
package com.dordevio.jvm.common;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordevio.jvm.R;

/**
 * 3个TextView的Dialog
 */
public final class TripleTextDialog {
    Dialog dialog;
    TripleTextDialogCallback callback;

    public TripleTextDialog(Context context, String mTitle, String mBtn1Name, String mBtn2Name) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = new Dialog(context, R.style.Theme_Dialog);
        // Tapping outside closes the dialog without calling either callback method.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(R.layout.triple_text_dialog);
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        int mScreenWidth = ActivityHelper.getScreenWidth(context);
        ActivityHelper.getScreenHeight(context);
        // The dialog is 80% of the screen width, 864 px on a 1080 px screen.
        lp.width = (int) (mScreenWidth * 0.8);
    
        // init
        TextView title = (TextView) this.dialog.findViewById(R.id.title);
    
        // name title
        title.setText(mTitle);
        
        // name button
        TextView firstBtn = (TextView) this.dialog.findViewById(R.id.triple_first_btn);
        firstBtn.setText(mBtn1Name);
        firstBtn.setOnClickListener(new TripleTextDialogFirstClick(this));
        
        // name button
        TextView secondBtn = (TextView) this.dialog.findViewById(R.id.cancel_btn);
        // The second button is the view with id cancel_btn, and its listener reports onCancel.
        secondBtn.setText(mBtn2Name);
        secondBtn.setOnClickListener(new TripleTextDialogSecondClick(this));
    
        // show
        this.dialog.show();
    }

    public final void show() {
        this.dialog.show();
    }

    public final void setCallback(TripleTextDialogCallback callback) {
        this.callback = callback;
    }

}
