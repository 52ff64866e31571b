/*
 * Shows short toasts, and does nothing when the context is null or the message is empty.
 */
package com.weldatra.aspect;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts for the aspects' messages.
 */
public class Toasts {

    private Toasts() {
    }

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is passed so that the toast does not reference the caller's
        // activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
