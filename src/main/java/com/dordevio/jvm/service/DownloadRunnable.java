/*
 * Runs on its own thread and streams the HTTP response from service.updateUrl into a fixed APK
 * file on external storage, 1 KB at a time. It reports back only through service.handler: code 1
 * when the percentage rises, code 0 and finished=true at end of stream, and code 2 on an
 * IOException.
 */
package com.dordevio.jvm.service;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadRunnable implements Runnable {
	
	final DownloadService service;

	DownloadRunnable(DownloadService service) {
		this.service = service;
	}

	public final void run() {
		try {
			URL url = new URL(service.updateUrl);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.connect();
			int totalSize = httpURLConnection.getContentLength();
			InputStream inputStream = httpURLConnection.getInputStream();
			// 如果SD卡目录不存在创建
			File path = new File(android.os.Environment.getExternalStorageDirectory(), "bbm/apk/");
			if (!path.exists()) {
				path.mkdirs();
			}
			// 创建文件，文件名为 bbm_app_update.apk
			File apkFile = new File(android.os.Environment.getExternalStorageDirectory(), "bbm/apk/bbm_app_update.apk");
			FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
			int downloadSize = 0;
			byte[] buffer = new byte[1024];
			int readSize = 0;
			do {
				readSize = inputStream.read(buffer);
				downloadSize += readSize;
				// The percentage is bytes read over content length; for example, 51200 of 204800
				// bytes gives 25.
				service.progress = (int) (((float) downloadSize / totalSize) * 100);
				Message message = service.handler.obtainMessage();
				message.what = 1;
				message.arg1 = service.progress;
				// Throttles messages to one per whole-point rise: with progress 25 and
				// lastProgress 24 a message is sent and lastProgress becomes 25, and further reads
				// still at 25 send nothing.
				if (service.progress >= service.lastProgress + 1) {
					service.handler.sendMessage(message);
					service.lastProgress = service.progress;
				}
				// read returns -1 at end of stream, so a non-positive count ends the loop before
				// anything is written.
				if (readSize <= 0) {
					// 下载完毕通知安装
					service.handler.sendEmptyMessage(0);
					service.finished = true;
					break;
				}
				fileOutputStream.write(buffer, 0, readSize);
			} while (!service.finished);
			fileOutputStream.close();
			inputStream.close();
			return;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(2);
		}
	}
}
