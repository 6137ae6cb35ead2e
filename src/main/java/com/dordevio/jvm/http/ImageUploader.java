/*
 * Starts a new thread that uploads one image file through FileUploader with the stored user_id and
 * token as form fields, reads data.url from the JSON reply, and hands that URL back on the UI
 * thread.
 */
package com.dordevio.jvm.http;

import android.app.Activity;
import android.content.Intent;

import com.dordevio.jvm.activity.ChangePhotoActivity;
import com.dordevio.jvm.common.SharedPrefsHelper;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传选好的图片，成功后把图片地址作为 person_photo 交回换图页面并关闭它
 */
public final class ImageUploader {

	public static void upload(final ChangePhotoActivity activity, final String path) {
		new Thread() {
			@Override
			public void run() {
				List<File> files = new ArrayList<File>();
				files.add(new File(path));
				Map<String, String> params = new HashMap<String, String>();
				// Missing preferences send empty strings rather than leaving the fields out.
				params.put("user_id", SharedPrefsHelper.getString(activity, "user_id", ""));
				params.put("token", SharedPrefsHelper.getString(activity, "tokens", ""));
				String result = FileUploader.upload(files, "fileData", "http://203.0.113.10:8888/lxfsws/fsws/lxfs/upload?apptype=3", params);
				try {
					// An empty or non-JSON reply, or one without data.url, throws here; the error
					// is only printed, so the activity stays open and no result is set.
					final String url = new JSONObject(result).getJSONObject("data").getString("url");
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent();
							intent.putExtra("person_photo", url);
							intent.putExtra("isChange", true);
							activity.setResult(Activity.RESULT_OK, intent);
							activity.finish();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
