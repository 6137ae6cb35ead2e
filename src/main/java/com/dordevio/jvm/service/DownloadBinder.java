/*
 * Lets a bound client start one download at a time and ask whether it has finished, working
 * entirely through the owning DownloadService's fields. startDownload resets progress, posts an
 * ongoing notification with a custom layout, then starts a DownloadThread that launches the real
 * worker; DownloadHandler later updates that same notification object.
 */
package com.dordevio.jvm.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.widget.RemoteViews;

import com.dordevio.jvm.activity.UpdateActivity;
import com.dordevio.jvm.R;

public final class DownloadBinder extends Binder {
	
	final DownloadService service;

	public DownloadBinder(DownloadService service) {
		this.service = service;
	}
	
	// 开始下载
	public final void startDownload() {
		// A new download begins only when no worker exists or the last one has ended, so repeated
		// calls during a download do nothing.
		if (service.downloadThread == null || !service.downloadThread.isAlive()) {
			service.progress = 0;
			// 设置任务栏通知的内容
			long when = System.currentTimeMillis();
			service.notification = new Notification(R.drawable.icon, "开始下载", when);
			service.notification.flags = Notification.FLAG_ONGOING_EVENT;
			// 通知栏显示所用到的布局文件
			RemoteViews contentView = new RemoteViews(service.getPackageName(), R.layout.notify_item);
			contentView.setTextViewText(R.id.title, "bbm.apk 正在下载...");
			service.notification.contentView = contentView;
			PendingIntent contentIntent = PendingIntent.getActivity(service, 0, new Intent(service, UpdateActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
			service.notification.contentIntent = contentIntent;
			// 将下载任务添加到任务栏中
			service.notificationManager.notify(0, service.notification);
			// 启动线程开始执行下载任务
			new DownloadThread(this).start();
		}
	}
	
	public final boolean isFinished() {
		return service.finished;
	}
}
