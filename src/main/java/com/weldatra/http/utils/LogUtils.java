package com.weldatra.http.utils;

import android.util.Log;

/**
 * Log output of the http layer and its callers. Errors always go out; debug lines only when
 * HttpInitializer was started with debug on.
 */
public class LogUtils {
    private static final String TAG = "weldatra-http";
    private static boolean sDebug;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
