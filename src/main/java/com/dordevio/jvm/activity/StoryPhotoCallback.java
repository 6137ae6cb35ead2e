/*
 * Answers the replace/delete dialog for NigStoryupdActivity, with pickMode choosing the target.
 * Confirm always requests one replacement photo under request code 6. In mode 0, cancel clears the
 * cover list and shows the default image again. In mode 1, cancel deletes the content item in
 * currentView and merges its text into the preceding field.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dordevio.jvm.R;
import com.dordevio.jvm.common.TwoButtonDialogCallback;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

final class StoryPhotoCallback implements TwoButtonDialogCallback {
    final NigStoryupdActivity activity;

    StoryPhotoCallback(NigStoryupdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(activity, SelectPhotoActivity.class);
        intent.putExtra("number", 1);
        activity.startActivityForResult(intent, 6);
    }

    @Override
    public final void onCancel() {
        if (activity.pickMode == 0) {
            activity.coverImages.clear();
            // Puts the default_bg drawable back into the cover view once the list is empty.
            Glide.with(activity).load(Integer.valueOf(R.drawable.default_bg)).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.coverImage);
        }
        if (activity.pickMode == 1) {
            // Detaches the view from the container; the matching list entries are removed below.
            activity.contentContainer.removeView(activity.currentView);
            // The first content item merges its trimmed text into descriptionInput; later items
            // merge into the previous item's EditText at child index 1, so "x " and " y" become
            // "xy".
            if (activity.contentViews.indexOf(activity.currentView) == 0) {
                EditText contentInput = (EditText) ((ViewGroup) activity.currentView).getChildAt(1);
                activity.descriptionInput.setText(activity.descriptionInput.getText().toString().trim()
                        + contentInput.getText().toString().trim());
            } else {
                EditText contentInput = (EditText) ((ViewGroup) activity.currentView).getChildAt(1);
                LinearLayout layout = (LinearLayout) activity.contentViews.get(activity.contentViews
                        .indexOf(activity.currentView) - 1);
                EditText preContentInput = (EditText) layout.getChildAt(1);
                preContentInput.setText(preContentInput.getText().toString().trim()
                        + contentInput.getText().toString().trim());
            }
            // The index is taken from contentViews before the view leaves that list, so
            // storyContents stays aligned with it by position.
            activity.storyContents.remove(activity.contentViews.indexOf(activity.currentView));
            activity.contentViews.remove(activity.currentView);
        }
    }
}
