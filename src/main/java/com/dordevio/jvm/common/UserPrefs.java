/*
 * Reads the user's account, tokens and expiry time through SharedPrefsHelper, and wipes the stored
 * user data in clearUserData. Keys are plain strings, so a read here finds a value only if the
 * same key string was used when it was written.
 */
package com.dordevio.jvm.common;

import android.content.Context;

public final class UserPrefs {
    
    public static String getAccount(Context context) {
        return SharedPrefsHelper.getString(context, "account", "");
    }

    public static String getTokens(Context context) {
        return SharedPrefsHelper.getString(context, "tokens", "");
    }

    public static String getExpireTime(Context context) {
        // A missing expiry time reads as the string "0", not as an empty string.
        return SharedPrefsHelper.getString(context, "expire_time", "0");
    }

    /**
     * Sets isExit to true and overwrites each listed key with an empty string rather than removing
     * it, so later getString calls return "" instead of their default. Each put commits on its
     * own, which makes 18 separate writes.
     */
    public static void clearUserData(Context context) {
        SharedPrefsHelper.putBoolean(context, "isExit", true);
        SharedPrefsHelper.putString(context, "tokens", "");
        SharedPrefsHelper.putString(context, "user_id", "");
        SharedPrefsHelper.putString(context, "shop_id", "");
        SharedPrefsHelper.putString(context, "nickname", "");
        SharedPrefsHelper.putString(context, "icon", "");
        SharedPrefsHelper.putString(context, "sex", "");
        SharedPrefsHelper.putString(context, "bday", "");
        SharedPrefsHelper.putString(context, "city", "");
        SharedPrefsHelper.putString(context, "level", "");
        SharedPrefsHelper.putString(context, "mode", "");
        SharedPrefsHelper.putString(context, "gid", "");
        SharedPrefsHelper.putString(context, "tags", "");
        SharedPrefsHelper.putString(context, "cid", "");
        SharedPrefsHelper.putString(context, "account", "");
        SharedPrefsHelper.putString(context, "password", "");
        SharedPrefsHelper.putString(context, "access_token", "");
        SharedPrefsHelper.putString(context, "openid", "");
    }

}
