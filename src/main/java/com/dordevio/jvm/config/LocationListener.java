/*
 * Writes each location fix handed to onReceiveLocation to the Android info log, prefixed with the
 * application's package name; the fix is neither stored nor passed on.
 */
package com.dordevio.jvm.config;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Receives the location client's fixes for the application.
 */
public class LocationListener implements BDLocationListener {

    private final AppApplication application;

    public LocationListener(AppApplication application) {
        this.application = application;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        Log.i("LocationListener", application.getPackageName() + " location " + location);
    }
}
