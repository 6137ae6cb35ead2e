/*
 * Bound to one story content view. A click makes that view the activity's currentView, sets
 * pickMode to 1 and shows the replace/delete dialog, so a later choice targets this item.
 */
package com.dordevio.jvm.activity;

import android.view.View;

final class StoryPhotoClickListener implements View.OnClickListener {
    final NigStoryupdActivity activity;
    private final View view;

    StoryPhotoClickListener(NigStoryupdActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        activity.currentView = view;
        activity.pickMode = 1;
        NigStoryupdActivity.showConfirmDialog(activity, "替换图片", "删除图片");
    }
}
