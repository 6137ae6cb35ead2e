/*
 * Handles the two buttons of the contact dialog on the more screen: cancel copies the service
 * number to the clipboard and toasts that copying succeeded, and confirm starts a direct call to
 * the same number.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;

import com.dordevio.jvm.common.TwoButtonDialogCallback;

final class CallDialogListener implements TwoButtonDialogCallback {
    final MainMoreActivity activity;

    CallDialogListener(MainMoreActivity mainmoreactivity)
    {
        activity = mainmoreactivity;
    }

    @Override
    public final void onCancel()
    {
        ((ClipboardManager)activity.getSystemService("clipboard")).setText("400-000-0000");
        activity.showToast("复制成功");
    }

    @Override
    public final void onConfirm()
    {
        // ACTION_CALL dials at once without a dialer step and needs the CALL_PHONE permission;
        // without it, startActivity throws a SecurityException.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:400-000-0000"));
        activity.startActivity(intent);
    }
}
