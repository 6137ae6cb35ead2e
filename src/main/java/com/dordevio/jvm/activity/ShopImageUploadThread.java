/*
 * Background thread that compresses one image and uploads it for the shop editor. It sends the
 * file under the field name "fileData", together with the stored user_id and token, then reads the
 * JSON reply. A status of 1 forwards the raw reply string to the activity's handler as
 * Message.obj. Any other status, an empty or "null" reply, or any exception shows an upload-failed
 * toast on the UI thread and dismisses the loading dialog.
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

final class ShopImageUploadThread extends Thread {
    final EditShopActivity activity;
    private final String imagePath;

    ShopImageUploadThread(EditShopActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        String result = "";
        try {
            ArrayList<File> fileArrayList = new ArrayList<File>();
            // 压缩
            File f = new File(ImageCompressor.compress(imagePath));
            fileArrayList.add(f);
            // The list always holds exactly one file at this point, so this branch is always
            // taken.
            if (fileArrayList.size() != 0) {
                Map<String, String> maps = new HashMap<String, String>();
                String token = SharedPrefsHelper.getString(activity,
                        "tokens", "");
                maps.put("user_id", SharedPrefsHelper.getString(activity,
                        "user_id", ""));
                maps.put("token", token);
                String url = "https://203.0.113.10:8888/files/upload?apptype=3";

                result = FileUploader.upload(
                        fileArrayList, "fileData", url, maps);
                if (!result.equals("") && !result.equals("null")) {
                    // 获取返回结果
                    JSONObject jsonStringObject = new JSONObject(result);
                    //  status 1 是上传成功，其他为上传失败
                    int status = jsonStringObject.getInt("status");
                    if (status == 1) {
                        Message message = Message.obtain();
                        message.obj = result;
                        // Success is reported only through activity.handler, which receives the
                        // whole JSON string rather than the parsed object.
                        activity.handler.sendMessage(message);
                    } else {
                        activity.runOnUiThread(() -> activity.showToast("图片上传失败"));
                        activity.dismissLoadingDialog();
                    }
                } else {
                    activity.runOnUiThread(() -> activity.showToast("图片上传失败"));
                    activity.dismissLoadingDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> activity.showToast("图片上传失败"));
            activity.dismissLoadingDialog();
        }
    }
}
