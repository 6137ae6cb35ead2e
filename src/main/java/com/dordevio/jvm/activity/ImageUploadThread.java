/*
 * Runs in the background for the distribution screen: it compresses the given local images and
 * uploads them in one request that carries the stored user_id and token. With uploadType 0 the
 * reply's data.url becomes the activity's storyIconUrl, submission is enabled, and an empty
 * message goes to activity.handler. Any other type passes the raw reply string as the message obj
 * to looperHandler, where UploadResultHandler parses it. Every failure path closes the loading
 * dialog and shows an upload-failed toast on the UI thread.
 */
package com.dordevio.jvm.activity;

import android.os.Message;

import com.dordevio.jvm.common.SharedPrefsHelper;
import com.dordevio.jvm.http.FileUploader;
import com.dordevio.jvm.widget.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class ImageUploadThread extends Thread {
    final NewlyincreasedgoodsdistributionActivity activity;

    /**
     * imagePaths is a raw list whose items must be String paths; the cast in run() throws
     * otherwise, and the outer catch reports it as an upload failure.
     */
    ImageUploadThread(NewlyincreasedgoodsdistributionActivity activity, ArrayList imagePaths, int uploadType)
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
            ArrayList<File> compressedPhotos = new ArrayList<File>();
            for (int i = 0; i < this.imagePaths.size(); i++) {
                compressedPhotos.add(new File(ImageCompressor.compress((String) this.imagePaths.get(i))));
            }
            // With no paths nothing is sent and no message or toast follows, so the loading dialog
            // stays as it was.
            if (compressedPhotos.size() == 0)
                return;
            Map<String, String> params = new HashMap<String, String>();
            String tokens = SharedPrefsHelper.getString(this.activity, "tokens", "");
            params.put("user_id", SharedPrefsHelper.getString(activity, "user_id", ""));
            params.put("token", tokens);
            String result = FileUploader.upload(compressedPhotos, "fileData", "https://203.0.113.10:8888/lxfsws/fsws/lxfs/upload?apptype=3", params);
            try {
                // An empty body or the literal text null counts as a failed upload before any JSON
                // parsing is tried.
                if ((result.equals("")) || (result.equals("null"))) {
                    this.activity.dismissLoadingDialog();
                    // Toasts touch the UI, so they are posted through runOnUiThread from this
                    // worker thread.
                    this.activity.runOnUiThread(() -> this.activity.showToast("图片上传失败"));
                    return;
                }
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 1) {
                    if (this.uploadType == 0) {
                        JSONObject localJSONObject = jsonObject.getJSONObject("data");
                        this.activity.storyIconUrl = localJSONObject.getString("url");
                        this.activity.enableSubmit();
                        Message localMessage = Message.obtain();
                        localMessage.what = 0;
                        this.activity.handler.sendMessage(localMessage);
                        return;
                    }
                    Message localMessage = Message.obtain();
                    localMessage.obj = result;
                    localMessage.what = 0;
                    this.activity.looperHandler.sendMessage(localMessage);
                    return;
                }
                this.activity.dismissLoadingDialog();
                this.activity.runOnUiThread(() -> this.activity.showToast("图片上传失败"));
            } catch (Exception e) {
                this.activity.dismissLoadingDialog();
                this.activity.runOnUiThread(() -> this.activity.showToast("图片上传失败"));
            }
        } catch (Exception e) {
            this.activity.dismissLoadingDialog();
            this.activity.runOnUiThread(() -> this.activity.showToast("图片上传失败"));
        }
    }
}
