/*
 * Connects UpdateActivity to the download service. On connect it stores the binder, marks the
 * service bound and starts the download at once. On disconnect it only clears the bound flag.
 */
package com.dordevio.jvm.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dordevio.jvm.service.DownloadBinder;

final class UpdateServiceConnection implements ServiceConnection {
    final UpdateActivity activity;

    UpdateServiceConnection(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast throws ClassCastException if the service returns a binder of another type.
        this.activity.downloadBinder = (DownloadBinder) iBinder;
        this.activity.serviceBound = true;
        this.activity.downloadBinder.startDownload();
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        this.activity.serviceBound = false;
    }
}
