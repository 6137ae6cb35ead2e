/*
 * Stateless static helpers for the app's screens; each call stands alone and needs no setup or
 * order. The input limiters work by attaching a TextWatcher that rewrites the field's text as it
 * changes. clearCache walks a directory tree and removes entries older than a cutoff.
 */
package com.dordevio.jvm.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;

/**
 * Small helpers the screens share: screen size, cache, keyboard, storage, installed apps, WebView and input rules.
 */
public final class ActivityHelper {

    /**
     * Pixel width from the resources' current display metrics, so it follows the current
     * configuration.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Deletes the files under dir that were last changed before time (milliseconds).
     */
    public static void clearCache(File dir, long time) {
        // A null dir, or one that listFiles cannot read (not a directory, I/O error), ends the
        // call with nothing deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first, because File.delete fails on a directory that
                // still holds files; the directory itself is then removed if it is old enough.
                // Example: time = now − 86 400 000 removes everything last changed more than a day
                // ago.
                clearCache(file, time);
            }
            // A file changed exactly at time is kept, and a failed delete is ignored.
            if (file.lastModified() < time) {
                file.delete();
            }
        }
    }

    public static void hideSoftInput(Activity activity) {
        // Without a focused view there is no window token to close the keyboard from, so nothing
        // happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * JavaScript on; images load once the page has finished (the WebView clients switch them on).
     */
    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(false);
    }

    /**
     * Keeps only Chinese characters, letters and digits in the field.
     */
    public static void limitTextInput(EditText editText) {
        // Each call adds another watcher, so calling it twice on one field filters every change
        // twice.
        editText.addTextChangedListener(new SpecialCharFilterWatcher(editText));
    }

    /**
     * Keeps the field a price: one point, two decimals.
     */
    public static void limitPriceInput(EditText editText) {
        editText.addTextChangedListener(new DecimalInputWatcher(editText));
    }
}
