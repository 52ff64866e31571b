/*
 * Starts activities in one shared way. Each Class overload builds an explicit Intent from the
 * calling activity and hands it to the matching Intent overload. The AndFinishSelf variants finish
 * the caller right after starting the new page.
 */
package com.weldatra.basics.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts activities the same way from every screen.
 */
public class Go {

    private Go() {
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<?> clazz) {
        startActivity(activity, new Intent(activity, clazz));
    }

    public static void startActivityAndFinishSelf(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Finishing after the start takes the caller off the back stack, so Back from the new page
        // does not return to it.
        activity.finish();
    }

    public static void startActivityAndFinishSelf(Activity activity, Class<?> clazz) {
        startActivityAndFinishSelf(activity, new Intent(activity, clazz));
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        startActivityForResult(activity, new Intent(activity, clazz), requestCode);
    }

    /**
     * Slides the closing screen out to the right; call it right after finish().
     */
    public static void exitSlideTransition(Activity activity) {
        // The page being revealed slides in from the left while the closing one slides out to the
        // right.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
