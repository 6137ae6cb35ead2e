/*
 * Two mutable static strings, both starting empty, shared across the app.
 */
package com.dordevio.jvm.config;

public final class AppConstants {

    public static String apiUrl = "";

    public static String CID = "";


}
