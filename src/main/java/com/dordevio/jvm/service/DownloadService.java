/*
 * Bound service that owns all download state; the binder, thread, runnable and handler classes
 * read and write its package-private fields directly. onCreate must run before startDownload
 * because it builds the binder, the notification manager and the app reference. onDestroy clears
 * the application's background flag.
 */
package com.dordevio.jvm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dordevio.jvm.config.AppApplication;

public class DownloadService extends Service {
	
	private DownloadBinder binder;
	NotificationManager notificationManager;
	Notification notification;
	
	// 下载地址
	String updateUrl = "http://download.example/app/install";
	Thread downloadThread;
	int progress;
	/**
	 * finished is set by the worker at end of stream and reset by DownloadThread; completed is set
	 * by the handler at 100 percent.
	 */
	boolean finished = false, completed = false;
	Context context = this;
	AppApplication app;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new DownloadBinder(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		app = (AppApplication) getApplication();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		app.setInBackground(false);
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * Created while the service instance is constructed, so the handler uses that thread's looper.
	 */
	Handler handler = new DownloadHandler(this);
	int lastProgress = 0;
	Runnable downloadRunnable = new DownloadRunnable(this);
}
