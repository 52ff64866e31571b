package com.weldatra.http;

import android.content.Context;

/**
 * Cancels the running requests made with a context as their tag (the tag a request gets when none
 * is given).
 */
public class RequestCanceller {
    public static void cancelRequests(Context context) {
        HttpRequestManager.cancelRequests(context);
    }
}
