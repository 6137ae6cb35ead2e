/*
 * Handles the icon upload response passed as a string in msg.obj, on the looper given at
 * construction. For what 0 it parses the returned urls into iconUrls. It then submits the product
 * unless story photos are pending and activity.isReady is false. The loading dialog is dismissed
 * on every what-0 path.
 */
package com.dordevio.jvm.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class SelfSupportUploadResultHandler extends Handler {
    final NewlyincreasedgoodsselfsupportActivity activity;

    /**
     * The looper is passed in explicitly, so messages run on that looper's thread rather than the
     * creator's.
     */
    public SelfSupportUploadResultHandler(NewlyincreasedgoodsselfsupportActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // For what 0 a null obj throws inside the try below and is caught, which still dismisses
        // the dialog.
        String result = (String) msg.obj;
        switch (msg.what) {
            case 0:
                try {
                    if (!result.equals("") && !result.equals("null")) {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 1) {
                            // More than one local icon means data is an array; otherwise it is a
                            // single object. Urls are appended to iconUrls, not put in place of
                            // earlier ones.
                            if (activity.localIconPaths.size() > 1) {
                                JSONArray array = jsonObject.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    activity.iconUrls.add(array.getJSONObject(i).getString("url"));
                                }
                            } else {
                                activity.iconUrls.add(jsonObject.getJSONObject("data").getString("url"));
                            }
                            // The story photos listed in extras under this key. If any are listed,
                            // activity.isReady must be true, or the product is not submitted and a
                            // toast is shown.
                            ArrayList<String> localPhotos = (ArrayList<String>) activity.extras.get("nigstoryupdphotos");
                            boolean storyPhotoSubmitFlg = true;
                            if (localPhotos != null) {
                                if (localPhotos.size() > 0) {
                                    if (!activity.isReady) {
                                        storyPhotoSubmitFlg = false;
                                        activity.showToast("故事图片上传失败");
                                    }
                                }
                            }
                            if (storyPhotoSubmitFlg) {
                                activity.submitProduct();
                            }
                        }
                    }
                    // Also reached for an empty body, the text "null" or a status other than 1, in
                    // which case nothing is submitted and no toast is shown.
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
