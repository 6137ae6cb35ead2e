/*
 * Builds and shows a three-control dialog as soon as it is constructed. The constructor gives each
 * control its own listener class, and these read this object's package-private dialog and callback
 * fields. The first control reports onConfirm, the second onCancel, and the third only dismisses.
 * setCallback must run before the first or second control is tapped, because those listeners call
 * the callback directly.
 */
package com.dordevio.jvm.common;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dordevio.jvm.R;

/**
 * 3个Button的Dialog
 */
public final class OptionDialog {
    /**
     * Read by the three click listener classes, which dismiss this dialog.
     */
    Dialog dialog;
    OptionDialogCallback callback;

    public OptionDialog(Context context) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.dialog = new Dialog(context, R.style.Theme_Dialog);
        // Tapping outside does not close the dialog, so one of the three controls has to.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setContentView(R.layout.option_dialog_layout);
        WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
        int mScreenWidth = ActivityHelper.getScreenWidth(context);
        int mScreenHeight = ActivityHelper.getScreenHeight(context);
        // The window takes 80% of the screen width and the full screen height; a 1080x1920 screen
        // gives 864x1920.
        lp.width = (int) (mScreenWidth * 0.8);
        lp.height = mScreenHeight;
        lp.windowAnimations = R.style.MMActionSheet;

        // set height
        LinearLayout option_dialog_ll = (LinearLayout) this.dialog.findViewById(R.id.option_dialog_ll);
        LinearLayout.LayoutParams option_dialog_ll_params = (LinearLayout.LayoutParams) option_dialog_ll.getLayoutParams();
        // The content box gets half the screen height, 960 px on a 1920 px screen.
        option_dialog_ll_params.height = mScreenHeight / 2;

        // init
        RelativeLayout firstBtn = (RelativeLayout) this.dialog.findViewById(R.id.option_dialog_firstbtn_box);
        RelativeLayout secondBtn = (RelativeLayout) this.dialog.findViewById(R.id.option_dialog_secondbtn_box);
        ImageView thirdBtn = (ImageView) this.dialog.findViewById(R.id.option_dialog_thirdbtn);

        // set listener
        firstBtn.setOnClickListener(new OptionDialogFirstClick(this));
        secondBtn.setOnClickListener(new OptionDialogSecondClick(this));
        thirdBtn.setOnClickListener(new OptionDialogThirdClick(this));

        // show
        this.dialog.show();
    }

    public final void show() {
        this.dialog.show();
    }

    public final void setCallback(OptionDialogCallback callback) {
        this.callback = callback;
    }

}
