/*
 * Reads and writes string and boolean values in one private SharedPreferences file whose name is
 * held in fileName. Each call opens the file by that name. Each write uses commit, which saves
 * synchronously, so a put returns only after its value is stored.
 */
package com.dordevio.jvm.common;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsHelper {
    /**
     * Every method shares this name; changing it points reads at a different file and leaves the
     * earlier values behind.
     */
    private static String fileName = "MovoFile_FILE";

    public static void putString(Context context, String key, String value) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A key that was never stored reads as true, not false.
        return mSharedPreferences.getBoolean(key, true);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(key, defValue);
    }

}
