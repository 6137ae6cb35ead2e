/*
 * Handler bound to the given Looper that receives the raw reply of a goods icon upload as msg.obj
 * under what 0. On status 1 it appends each returned url to remoteIconUrls in reply order. It then
 * submits the product unless story photos were picked and allowSubmit is false. Case 0 dismisses
 * the loading dialog on every path.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class UploadResultHandler extends Handler {
    final NewlyincreasedgoodsdistributionActivity activity;

    public UploadResultHandler(NewlyincreasedgoodsdistributionActivity activity, Looper looper)
    {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // obj is cast before the switch, so every message must carry a String or null. A null
        // reply then fails on equals inside the case 0 try block and only closes the dialog.
        String result = (String) msg.obj;
        switch (msg.what) {
            case 0:
                try {
                    if ((result.equals("")) || (result.equals("null"))) {
                        activity.dismissLoadingDialog();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {
                        // The number of local icon paths decides the reply shape: three paths
                        // yield a data array whose three urls are appended in order, while one
                        // path yields a single data object.
                        if (activity.localIconPaths.size() > 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                activity.remoteIconUrls.add(jsonArray.getJSONObject(i).getString("url"));

                            }
                        } else {
                            activity.remoteIconUrls.add(jsonObject.getJSONObject("data").getString("url"));
                        }
                        // If nigstoryupdphotos holds any picked story photos, submission goes
                        // ahead only when allowSubmit is true; otherwise a story-photo-failed
                        // toast is shown instead.
                        final ArrayList storyImages = (ArrayList<String>) activity.extras.get("nigstoryupdphotos");
                        boolean storyPhotoSubmitFlg = true;
                        if (storyImages != null) {
                            if (storyImages.size() > 0) {
                                if (!activity.allowSubmit) {
                                    activity.showToast("故事图片上传失败");
                                    storyPhotoSubmitFlg = false;
                                }
                            }
                        }
                        if (storyPhotoSubmitFlg) {
                            activity.submitProduct();
                        }
                    }
                    // Runs for status 1 and for other statuses alike, so the dialog closes even
                    // when nothing was submitted.
                    activity.dismissLoadingDialog();
                } catch (Exception e) {
                    activity.dismissLoadingDialog();
                    e.printStackTrace();
                }
                break;

            default:
                activity.loadingDialog.isShowing();
                break;
        }
    }
}
