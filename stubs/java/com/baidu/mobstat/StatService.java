package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the Baidu statistics SDK (not served by any registry): page visits are not reported anywhere.
 */
public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
