/*
 * Reads and writes typed settings in one private SharedPreferences file. The getters without a
 * default fall back to "", false, 0 or 0L when a key is absent, and every setter saves with
 * apply().
 */
package com.weldatra.basics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app, all kept in one SharedPreferences file.
 */
public class SpUtils {

    /**
     * Every key lives in this file, so renaming it makes all earlier settings unreadable.
     */
    private static final String FILE_NAME = "moonbox_sp";

    private SpUtils() {
    }

    private static SharedPreferences sp(Context context) {
        // The application context means every caller reaches the same file, whichever context it
        // passes in.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, or "" when the key was never written
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so an
        // immediate read already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
