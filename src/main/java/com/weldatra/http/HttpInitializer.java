package com.weldatra.http;

import android.content.Context;

import com.weldatra.http.utils.LogUtils;

/**
 * Sets up the http layer once, from the application. The server's base address is a setting: the
 * system property "green.server" (tests and the start set it to the backend replacement's
 * address), by default this machine.
 */
public class HttpInitializer {
    public static final String SERVER_PROPERTY = "green.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

    public static void init(Context context, boolean debug) {
        LogUtils.setDebug(debug);
        HttpRequestManager.setBaseUrl(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
        LogUtils.d("server " + HttpRequestManager.getBaseUrl() + " for " + context.getPackageName());
    }
}
