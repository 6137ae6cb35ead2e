/*
 * Shows or hides the story info layout and photo section together as fields gain focus. Focusing
 * the title hides both, while focusing the description or a story content field shows both.
 */
package com.dordevio.jvm.activity;

import android.view.View;

import com.dordevio.jvm.R;

final class StoryFocusChangeListener implements View.OnFocusChangeListener {
    final NigStoryupdActivity activity;

    StoryFocusChangeListener(NigStoryupdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored, so the panels keep the state set by the last field that gained
        // focus.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.nigstoryupd_title_input:
                    activity.storyInfoLayout.setVisibility(View.GONE);
                    activity.photoSection.setVisibility(View.GONE);
                    break;
                case R.id.nigstoryupd_description_input:
                case R.id.et_storycontent:
                    activity.storyInfoLayout.setVisibility(View.VISIBLE);
                    activity.photoSection.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
