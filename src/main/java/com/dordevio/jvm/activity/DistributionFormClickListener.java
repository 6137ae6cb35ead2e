/*
 * Handles clicks on the goods distribution form. Before any branch it hides the keyboard and puts
 * categoryInfo into the activity's shared extras. Each sub-screen is then started with those
 * extras and its own request code, 3 to 6, so returned results can be told apart. The save button
 * checks the input. When story entries still hold local images it uploads them first; otherwise it
 * prepares the story icon and uploads the goods contents directly.
 */
package com.dordevio.jvm.activity;

import android.content.Intent;
import android.view.View;

import com.dordevio.jvm.R;
import com.dordevio.jvm.common.ActivityHelper;
import com.dordevio.jvm.parser.StoryContent;

import java.util.ArrayList;

final class DistributionFormClickListener implements View.OnClickListener {
    final NewlyincreasedgoodsdistributionActivity activity;

    DistributionFormClickListener(NewlyincreasedgoodsdistributionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent;
        // Both steps run before the switch, so every branch, including back and save, sees a
        // closed keyboard and up-to-date extras.
        ActivityHelper.hideSoftInput(activity);
        activity.extras.putStringArray("nigaddowngoods", activity.categoryInfo);
        switch (v.getId()) {
            case R.id.rl_tonigaddtypes:
                intent = new Intent(activity, NigaddtypesActivity.class);
                intent.putExtras(activity.extras);
                activity.startActivityForResult(intent, 3);

                break;
            case R.id.rl_toaddnigstoryupd:
                // An editorFlag of "1" blocks editing of the story and of the own-goods list and
                // only shows a toast.
                if ("1".equals(activity.editorFlag)) {
                    activity.showToast("来源于PC端，禁止编辑");
                } else {
                    intent = new Intent(activity, NigStoryupdActivity.class);
                    intent.putExtras(activity.extras);
                    activity.startActivityForResult(intent, 6);
                }
                break;
            case R.id.rl_tonigaddmodelnum:
                intent = new Intent(activity, NiggoodsdistributionModelnumActivity.class);
                intent.putExtras(activity.extras);
                activity.startActivityForResult(intent, 5);

                break;
            case R.id.rl_tonigaddowngoods:
                if ("1".equals(activity.editorFlag)) {
                    activity.showToast("来源于PC端，禁止编辑");
                } else {
                    intent = new Intent(activity, NigAddowngoodsActivity.class);
                    intent.putExtras(activity.extras);
                    activity.startActivityForResult(intent, 4);
                }
                break;
            case R.id.ll_back:
                activity.showExitDialog();
                break;
            case R.id.tv_save_newlyincreasedgoods:
                if (activity.checkInput()){
                    boolean goodPhotoSubmitFlg = true;
                    // The story list held in extras replaces the activity's storyContents field
                    // before it is inspected.
                    if (activity.extras.get("storyContents") != null){
                        activity.storyContents = (ArrayList<StoryContent>) activity.extras.get("storyContents");
                        // The loading dialog is shown only on this branch; the other save branches
                        // go straight to prepareStoryIcon.
                        activity.showLoadingDialog(activity.getString(R.string.loading));
                        if (activity.storyContents.size()>0) {
                            // If any entry still holds a local path, the image upload starts and
                            // the direct goods upload below is skipped. collectLocalPaths is
                            // evaluated twice here.
                            if (activity.storyContents != null && activity.collectLocalPaths(activity.storyContents).size() > 0 ) {
                                goodPhotoSubmitFlg = false;
                                activity.uploadStoryContents(activity.collectLocalPaths(activity.storyContents));
                            }
                            if (goodPhotoSubmitFlg) {
                                if (activity.prepareStoryIcon()) {
                                    activity.uploadGoodsContents();
                                }
                            }
                        }else {
                            // An empty story list goes straight to the goods upload, which runs
                            // only if prepareStoryIcon returns true.
                            if (activity.prepareStoryIcon()) {
                                activity.uploadGoodsContents();
                            }
                        }
                    }else {
                        if (activity.prepareStoryIcon()) {
                            activity.uploadGoodsContents();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
