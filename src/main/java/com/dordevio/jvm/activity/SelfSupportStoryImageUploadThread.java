/*
 * Worker thread that compresses each local photo and uploads all of them in one request, with the
 * user id and token from shared preferences. On status 1, the returned urls are written into the
 * activity's storyContents (type 1) or goodsContents (type 2), and those entries' local paths are
 * cleared. It then posts uploadType as a message to activity.uiHandler. Any failure shows a toast
 * and dismisses the loading dialog. The thread edits the activity's lists in place.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.http.FileUploader;
import com.dordevio.jvm.parser.StoryContent;
import com.dordevio.jvm.widget.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class SelfSupportStoryImageUploadThread extends Thread {
    final NewlyincreasedgoodsselfsupportActivity activity;
    /**
     * The order must match the entries that still hold a local path, because returned urls are
     * matched to entries by position.
     */
    private final ArrayList photoPaths;
    /**
     * 1 targets storyContents and 2 targets goodsContents. The value is also sent as the message's
     * what. Any other value skips url assignment but still sends the message.
     */
    private final int uploadType;

    SelfSupportStoryImageUploadThread(NewlyincreasedgoodsselfsupportActivity activity, ArrayList photoPaths, int uploadType) {
        this.activity = activity;
        this.photoPaths = photoPaths;
        this.uploadType = uploadType;
    }

    @Override
    public final void run() {
        try {
            ArrayList<File> files = new ArrayList();
            for (int i = 0; i < photoPaths.size(); i++) {
                // Each photo is compressed first, and the File is built from the path that
                // compress returns.
                File file = new File(ImageCompressor.compress((String) photoPaths.get(i)));
                files.add(file);
            }
            // With an empty photoPaths no request is made and no message or toast follows.
            if (files.size() != 0) {
                Map params = new HashMap();
                // Missing preferences yield empty strings, which are still sent as user_id and
                // token.
                String tokens = SharedPrefsHelper.getString(activity, "tokens", "");
                String userId = SharedPrefsHelper.getString(activity, "user_id", "");
                params.put("user_id", userId);
                params.put("token", tokens);
                String uploadUrl = "https://203.0.113.10:8888/lxfsws/fsws/lxfs/upload?apptype=3";
                String results = FileUploader.upload(files, "fileData", uploadUrl, params);
                try {
                    // An empty body or the literal text "null" counts as a failed upload.
                    if (!results.equals("") && !results.equals("null")) {
                        JSONObject jsonObject = new JSONObject(results);
                        // Any status other than 1 stops here before any entry is changed.
                        if (jsonObject.getInt("status") != 1) {
                            activity.runOnUiThread(() -> activity.showToast("图片上传失败"));
                            activity.dismissLoadingDialog();
                            return;
                        }
                        switch (uploadType) {
                            case 1:
                                if (jsonObject.getInt("status") == 1) {
                                    // With more than one photo the response data is an array; with
                                    // one photo it is a single object.
                                    if (photoPaths.size() > 1) {
                                        // returned urls are assigned in order to the entries that still hold a local path
                                        JSONArray array = jsonObject.getJSONArray("data");
                                        // For example, with two photos and entries A (local), B
                                        // (remote), C (local), A gets data[0].url and C gets
                                        // data[1].url, and B is left alone.
                                        int count = 0;
                                        for (int m = 0; m < activity.storyContents.size(); m++) {
                                            if (((StoryContent) activity.storyContents.get(m)).getLocalurl() != null && !((StoryContent) activity.storyContents.get(m)).getLocalurl().isEmpty()) {
                                                ((StoryContent) activity.storyContents.get(m)).setUrl(array.getJSONObject(count).getString("url"));
                                                ((StoryContent) activity.storyContents.get(m)).setLocalurl("");
                                                count++;
                                            }
                                        }
                                    } else {
                                        // Every entry still holding a local path gets the same
                                        // single url, so exactly one such entry is expected here.
                                        for (int n = 0; n < activity.storyContents.size(); n++) {
                                            if (((StoryContent) activity.storyContents.get(n)).getLocalurl() != null && !((StoryContent) activity.storyContents.get(n)).getLocalurl().isEmpty()) {
                                                ((StoryContent) activity.storyContents.get(n)).setUrl(jsonObject.getJSONObject("data").getString("url"));
                                                ((StoryContent) activity.storyContents.get(n)).setLocalurl("");
                                            }
                                        }
                                    }
                                }
                                break;
                            case 2:
                                if (jsonObject.getInt("status") == 1) {
                                    // Same positional matching as case 1, applied to
                                    // goodsContents.
                                    if (photoPaths.size() > 1) {
                                        JSONArray array = jsonObject.getJSONArray("data");
                                        int count = 0;
                                        for (int m = 0; m < activity.goodsContents.size(); m++) {
                                            if (((StoryContent) activity.goodsContents.get(m)).getLocalurl() != null && !((StoryContent) activity.goodsContents.get(m)).getLocalurl().isEmpty()) {
                                                ((StoryContent) activity.goodsContents.get(m)).setUrl(array.getJSONObject(count).getString("url"));
                                                ((StoryContent) activity.goodsContents.get(m)).setLocalurl("");
                                                count++;
                                            }
                                        }
                                    } else {
                                        for (int n = 0; n < activity.goodsContents.size(); n++) {
                                            if (((StoryContent) activity.goodsContents.get(n)).getLocalurl() != null && !((StoryContent) activity.goodsContents.get(n)).getLocalurl().isEmpty()) {
                                                ((StoryContent) activity.goodsContents.get(n)).setUrl(jsonObject.getJSONObject("data").getString("url"));
                                                ((StoryContent) activity.goodsContents.get(n)).setLocalurl("");
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                        // Only what is set; obj stays null, and the handler picks the next step
                        // from what alone.
                        Message message = Message.obtain();
                        message.what = uploadType;
                        activity.uiHandler.sendMessage(message);
                    } else {
                        activity.runOnUiThread(() -> activity.showToast("图片上传失败"));
                        activity.dismissLoadingDialog();
                    }
                } catch (Exception e) {
                    activity.dismissLoadingDialog();
                    activity.runOnUiThread(() -> activity.showToast("图片上传失败"));
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            activity.dismissLoadingDialog();
            activity.runOnUiThread(() -> activity.showToast("图片上传失败"));
            e.printStackTrace();
        }
    }
}
