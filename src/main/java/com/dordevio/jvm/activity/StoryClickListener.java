/*
 * Click dispatcher for NigStoryupdActivity that hides the soft keyboard before acting on the view
 * id. Back finishes and submit validates and returns the story. The cover image opens a
 * replace/delete dialog or the picker, the description field reveals the info and photo panels,
 * and the add row picks content photos. pickMode records whether the next picker result or dialog
 * choice applies to the cover (0) or to content items (1).
 */
package com.dordevio.jvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.widget.selectPhoto.imageloader.SelectPhotoActivity;

import java.io.Serializable;

final class StoryClickListener implements View.OnClickListener {
    final NigStoryupdActivity activity;

    StoryClickListener(NigStoryupdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityHelper.hideSoftInput(activity);
        switch (v.getId()) {
            case R.id.action_bar_back_btn:
                activity.finish();
                break;
            case R.id.nigstoryupd_submit_btn:
                // A fresh two-slot array is created on every submit; only slot 0 is written here,
                // from the trimmed title.
                activity.storyInfo = new String[2];
                if (NigStoryupdActivity.checkStoryInputs(activity)) {
                    activity.storyInfo[0] = activity.titleInput.getText().toString().trim();
                    Intent intent = new Intent();
                    Bundle extras = activity.intent.getExtras();
                    // The cover list, the collected contents and the info array are added to the
                    // launching intent's extras and returned as RESULT_OK.
                    extras.putSerializable("nigstoryupdphotos", activity.coverImages);
                    extras.putSerializable("storyContents", (Serializable) NigStoryupdActivity.collectStoryContents(activity));
                    extras.putStringArray("nigstoryupd", activity.storyInfo);
                    intent.putExtras(extras);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // Failed validation returns without setting a result, leaving the screen open.
                    return;
                }
                break;
            case R.id.caver_image:
                // Hides both panels while the cover is being chosen.
                activity.storyInfoLayout.setVisibility(View.GONE);
                activity.photoSection.setVisibility(View.GONE);
                activity.pickMode = 0;
                // With a cover already set, the dialog offers replace or delete; otherwise the
                // picker is asked for 1 - 0 = 1 photo under request code 5.
                if (activity.coverImages.size() > 0) {
                    NigStoryupdActivity.showConfirmDialog(activity, "替换图片", "删除图片");
                } else {
                    Intent intent = new Intent(activity, SelectPhotoActivity.class);
                    intent.putExtra("number", 1 - activity.coverImages.size());
                    activity.startActivityForResult(intent, 5);
                }
                break;
            case R.id.nigstoryupd_description_input:
                activity.photoSection.setVisibility(View.VISIBLE);
                activity.storyInfoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.nigstoryupd_add_layout:
                // Content items are capped at 10; with 4 present the picker is asked for 10 - 4 =
                // 6 photos. It uses the same request code 5 as the cover, and only pickMode 1
                // tells the two apart.
                if (activity.contentViews.size() < 10) {
                    activity.pickMode = 1;
                    Intent intent = new Intent(activity, SelectPhotoActivity.class);
                    intent.putExtra("number", 10 - activity.contentViews.size());
                    activity.startActivityForResult(intent, 5);
                } else {
                    activity.showToast("不能再添加更多的故事详情");
                }
                break;
        }
    }
}
