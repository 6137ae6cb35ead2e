/*
 * Clears finished, then starts the worker thread on service.downloadRunnable and stores it as
 * downloadThread for DownloadBinder's guard.
 */
package com.dordevio.jvm.service;

final class DownloadThread extends Thread {
	
	final DownloadBinder binder;

	DownloadThread(DownloadBinder binder) {
		this.binder = binder;
	}

	public final void run() {
		binder.service.finished = false;
		binder.service.downloadThread = new Thread(binder.service.downloadRunnable);
		binder.service.downloadThread.start();
	}
}
