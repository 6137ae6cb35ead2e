package com.baidu.location;

import android.content.Context;

/**
 * Stand-in for the Baidu location SDK's geofence client: it holds nothing and reports nothing.
 */
public class GeofenceClient {

    public GeofenceClient(Context context) {
    }
}
