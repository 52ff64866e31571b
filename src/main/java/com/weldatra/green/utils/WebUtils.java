/*
 * Starts the web screen by its class name, with the URL and title as extras.
 */
package com.weldatra.green.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WebUtils {

    /**
     * Opens url in the app's web screen (app.web.WebActivity) under title.
     */
    public static void goUrl(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.weldatra.green.app.web.WebActivity");
        intent.putExtra("webUrl", url);
        intent.putExtra("webTitle", title);
        // A context that is not an Activity has no task to start into, so Android requires the
        // new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
