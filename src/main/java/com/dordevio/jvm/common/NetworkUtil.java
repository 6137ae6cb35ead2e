/*
 * Reports network availability from ConnectivityManager: true exactly when getActiveNetworkInfo
 * returns a network, false when it returns null.
 */
package com.dordevio.jvm.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Activity activity) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取网络连接管理的对象
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        return true;
    }

}
