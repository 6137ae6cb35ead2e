/*
 * Runs in the background for the distribution screen: it compresses local images, uploads them in
 * one request with the stored user_id and token, and writes the returned URLs back into the
 * activity's content lists. uploadType 1 updates storyContents and uploadType 2 updates
 * goodsContents. Each entry whose localurl is set gets the server url and an emptied localurl, so
 * later scans no longer count it as local. After the update, a message whose what equals
 * uploadType goes to activity.handler. Any failure closes the loading dialog and shows an
 * upload-failed toast.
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

final class StoryImageUploadThread extends Thread {
    final NewlyincreasedgoodsdistributionActivity activity;

    /**
     * The order of imagePaths must follow the order of entries with a localurl in the target list,
     * because the reply's data array is matched to those entries by position.
     */
    StoryImageUploadThread(NewlyincreasedgoodsdistributionActivity activity, ArrayList imagePaths, int uploadType)
    {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.uploadType = uploadType;
    }

    private final ArrayList imagePaths;
    private final int uploadType;

    @Override
    public final void run()
    {
        try {
            ArrayList<File> localArrayList = new ArrayList<File>();
            for (int i = 0; i < this.imagePaths.size(); i++) {
                localArrayList.add(new File(ImageCompressor.compress((String) this.imagePaths.get(i))));
            }
            // No paths means no request, no message and no toast.
            if (localArrayList.size() == 0)
                return;
            Map<String, String> paramMap = new HashMap<String, String>();
            String token = SharedPrefsHelper.getString(this.activity, "tokens", "");
            paramMap.put("user_id", SharedPrefsHelper.getString(this.activity, "user_id", ""));
            paramMap.put("token", token);
            String result = FileUploader.upload(localArrayList, "fileData", "https://203.0.113.10:8888/lxfsws/fsws/lxfs/upload?apptype=3", paramMap);
            try {
                // An empty body or the literal text null counts as a failure before the JSON
                // parse.
                if ((result.equals("")) || (result.equals("null"))) {
                    this.activity.runOnUiThread(() -> this.activity.showToast("图片上传失败"));
                    this.activity.dismissLoadingDialog();
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                // Any status other than 1 returns here, so the status checks inside the switch
                // below always pass.
                if (jsonObject.getInt("status") != 1) {
                    this.activity.runOnUiThread(() -> this.activity.showToast("图片上传失败"));
                    this.activity.dismissLoadingDialog();
                    return;
                }
                switch (uploadType) {
                    case 1:
                        if (jsonObject.getInt("status") == 1) {
                            // With several files, data is read as an array. With a single file it
                            // is read as one object, so the two cases take different branches.
                            if (this.imagePaths.size() > 1) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                // storyImageIndex advances only on entries that had a local file,
                                // e.g. entries [local, remote, local] receive data[0] and data[1],
                                // and the remote entry is left alone.
                                int storyImageIndex = 0;
                                for (int i = 0; i < this.activity.storyContents.size(); i++)
                                    if ((((StoryContent) this.activity.storyContents.get(i)).getLocalurl() != null) && (!((StoryContent) this.activity.storyContents.get(i)).getLocalurl().isEmpty())) {
                                        // getJSONObject throws if data holds fewer items than
                                        // there are local entries; the inner catch then reports
                                        // the upload as failed.
                                        JSONObject localJSONObject = dataArray.getJSONObject(storyImageIndex);
                                        ((StoryContent) this.activity.storyContents.get(i)).setUrl(localJSONObject.getString("url"));
                                        ((StoryContent) this.activity.storyContents.get(i)).setLocalurl("");
                                        storyImageIndex++;
                                    }
                                break;
                            }
                            // Single-file reply: every entry that still holds a localurl gets the
                            // same data.url, so if two entries are local, both get this one URL.
                            for (int k = 0; k < this.activity.storyContents.size(); k++) {
                                if ((((StoryContent) this.activity.storyContents.get(k)).getLocalurl() != null) && (!((StoryContent) this.activity.storyContents.get(k)).getLocalurl().isEmpty())) {
                                    ((StoryContent) this.activity.storyContents.get(k)).setUrl(jsonObject.getJSONObject("data").getString("url"));
                                    ((StoryContent) this.activity.storyContents.get(k)).setLocalurl("");
                                }
                            }
                            break;
                        }
                        break;
                    case 2:
                        if (jsonObject.getInt("status") == 1) {
                            if (this.imagePaths.size() > 1) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                int storyImageIndex = 0;
                                // Same position matching as case 1, applied to goodsContents.
                                for (int i = 0; i < this.activity.goodsContents.size(); i++) {
                                    if ((((StoryContent) this.activity.goodsContents.get(i)).getLocalurl() != null) && (!((StoryContent) this.activity.goodsContents.get(i)).getLocalurl().isEmpty())) {
                                        JSONObject localJSONObject = dataArray.getJSONObject(storyImageIndex);
                                        ((StoryContent) this.activity.goodsContents.get(i)).setUrl(localJSONObject.getString("url"));
                                        ((StoryContent) this.activity.goodsContents.get(i)).setLocalurl("");
                                        storyImageIndex++;
                                    }
                                }
                                break;
                            }
                            for (int k = 0; k < this.activity.goodsContents.size(); k++) {
                                if ((((StoryContent) this.activity.goodsContents.get(k)).getLocalurl() != null) && (!((StoryContent) this.activity.goodsContents.get(k)).getLocalurl().isEmpty())) {
                                    ((StoryContent) this.activity.goodsContents.get(k)).setUrl(jsonObject.getJSONObject("data").getString("url"));
                                    ((StoryContent) this.activity.goodsContents.get(k)).setLocalurl("");
                                }
                            }
                        }
                        break;
                    // Other types update no list but still send the completion message below.
                    default:
                        break;
                }

                // what carries uploadType so the receiver can tell a story completion (1) from a
                // goods completion (2).
                Message message = Message.obtain();
                message.what = uploadType;
                this.activity.handler.sendMessage(message);
            } catch (Exception e) {
                // Catches parse and index errors from the reply after the upload itself has
                // returned.
                this.activity.dismissLoadingDialog();
                this.activity.runOnUiThread(() -> this.activity.showToast("图片上传失败"));
                e.printStackTrace();
                return;
            }
        }

        catch (Exception e) {
            this.activity.dismissLoadingDialog();
            this.activity.runOnUiThread(() -> this.activity.showToast("图片上传失败"));
            e.printStackTrace();
        }
    }
}
