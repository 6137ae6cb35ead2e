/*
 * Turns worker messages into notification and UI effects on the thread whose looper it was created
 * with. Code 1 carries a percentage in arg1, 0 means the file is fully written and 2 means an I/O
 * failure. Every branch updates the application's background flag and works on notification id 0,
 * which DownloadBinder posts.
 */
package com.dordevio.jvm.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.dordevio.jvm.activity.MainMoreActivity;
import com.dordevio.jvm.R;

import java.io.File;

final class DownloadHandler extends Handler {
	
	final DownloadService service;

	DownloadHandler(DownloadService service) {
		this.service = service;
	}

	// 处理下载进度、完成和取消的消息
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			int rate = message.arg1;
			service.app.setInBackground(true);
			// Below 100, only the percentage text and bar inside the existing custom layout
			// change; the notify call after the if re-posts the notification.
			if (rate < 100) {
				RemoteViews contentView = service.notification.contentView;
				contentView.setTextViewText(R.id.rate, rate + "%");
				contentView.setProgressBar(R.id.progress, 100, rate, false);
			} else {
				// At 100 the notification becomes dismissible, drops the custom layout and opens
				// MainMoreActivity with completed=yes, and the service stops itself while the
				// worker may still be reading.
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				service.notification.contentView = null;
				// 下载完毕后变换通知形式
				Intent intent = new Intent(service.context, MainMoreActivity.class);
				intent.putExtra("completed", "yes");
				PendingIntent contentIntent = PendingIntent.getActivity(service.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(service.context, "下载完成", "文件已下载完毕", contentIntent);
				service.completed = true;
				service.stopSelf();
			}
			service.notificationManager.notify(0, service.notification);
			break;
		case 0:
			service.app.setInBackground(false);
			service.notificationManager.cancel(0);
			// This is the same path DownloadRunnable writes to. The install screen opens only if
			// the file exists, and it needs NEW_TASK because it is started from a service context.
			File apkFile = new File(android.os.Environment.getExternalStorageDirectory(), "bbm/apk/bbm_app_update.apk");
			if (apkFile.exists()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
						"application/vnd.android.package-archive");
				service.context.startActivity(intent);
			}
			break;
		case 2:
			service.app.setInBackground(false);
			service.notificationManager.cancel(0);
			break;
		}
	}
}
