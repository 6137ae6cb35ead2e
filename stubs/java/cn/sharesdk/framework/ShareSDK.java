package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the ShareSDK entry point (not served by any registry): it hands out platforms by name.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
