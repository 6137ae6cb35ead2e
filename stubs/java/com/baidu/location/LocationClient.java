package com.baidu.location;

import android.content.Context;

/**
 * Stand-in for the Baidu location SDK's client: it keeps the registered listener; no fixes arrive.
 */
public class LocationClient {

    public BDLocationListener listener;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }
}
