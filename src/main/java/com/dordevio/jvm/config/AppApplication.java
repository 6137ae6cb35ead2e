/*
 * Application subclass that, when the process starts, publishes itself through a static field,
 * creates the list of tracked activities, configures the shared image loader and builds the
 * location and geofence clients. Activities join and leave the list through addActivity and
 * removeActivity, and finishAllActivities or closeAllActivities finish every non-null entry.
 * onCreate must have run first: until then getInstance returns null and the list methods have no
 * list to work on.
 */
package com.dordevio.jvm.config;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends Application {

    private static AppApplication instance;
    private NotificationManager notificationManager;
    private final String tag = "AppApplication";
    public static int activeCount = 0;

    public static boolean enableLog = true;

    public static String currentUid = null;

    private boolean isInBackground;


    public GeofenceClient geofenceClient;


    /**
     * Keeps insertion order and allows duplicates, so adding the same activity twice stores it
     * twice and removeActivity then drops only the first copy.
     */
    private List<Activity> activities;

    /**
     * 获取此应用程序的实例对象
     */
    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Finish all activities.
     */
    public final void finishAllActivities() {
        // Null entries are skipped, and finished activities stay in the list until removeActivity
        // is called for them.
        for (Activity item : activities) {
            if (item != null) {
                item.finish();
            }
        }
    }

    /**
     * Adds the activity.
     *
     * @param item the item
     */
    public final void addActivity(final Activity item) {
        activities.add(item);
    }

    /**
     * Sets the in background.
     *
     * @param isInBackground the new in background
     */
    public final void setInBackground(final boolean isInBackground) {
        this.isInBackground = isInBackground;
    }

    /**
     * Removes the activity.
     *
     * @param item the item
     */
    public final void removeActivity(final Activity item) {
        // List.remove(Object) removes only the first equal entry, so a duplicate added earlier
        // stays behind.
        if (activities.contains(item)) {
            activities.remove(item);
        }
    }

    /**
     * 关闭所有Activity.
     */
    public final void closeAllActivities() {
        for (Activity baseActivity : activities) {
            if (null != baseActivity) {
                baseActivity.finish();
            }
        }
    }


    @Override
    public void onCreate() {
        instance = this;
        activities = new ArrayList<Activity>();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Log.e(tag, "initImageLoader");


        // Priority NORM_PRIORITY - 2 is 5 - 2 = 3, and the disk cap is 50 * 1024 * 1024 =
        // 52,428,800 bytes. Weak references let cached bitmaps be collected, and LIFO loads the
        // most recently queued image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // Done here because Application.onCreate runs before any activity's onCreate, so screens
        // can call ImageLoader.getInstance() without their own setup.
        ImageLoader.getInstance().init(config);
        Log.e(tag, "onCreate");

        // Built with the application context; the listener is given this application and then
        // registered on the client.
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationListener(this);
        locationClient.registerLocationListener(locationListener); //注册监听函数
        geofenceClient = new GeofenceClient(getApplicationContext());

    }

    public LocationClient locationClient;
    public AppCallback appCallback;
    public LocationListener locationListener;


}
