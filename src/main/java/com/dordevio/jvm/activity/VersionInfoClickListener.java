/*
 * Finishes VersionInfoActivity when the content view is clicked and ignores clicks from any other
 * view id.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class VersionInfoClickListener implements View.OnClickListener {
    final VersionInfoActivity activity;

    private VersionInfoClickListener(VersionInfoActivity versionInfoActivity) {
        this.activity = versionInfoActivity;
    }

    /**
     * The byte parameter is unused and only reaches the private constructor.
     */
    VersionInfoClickListener(VersionInfoActivity versionInfoActivity, byte b) {
        this(versionInfoActivity);
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_content:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
