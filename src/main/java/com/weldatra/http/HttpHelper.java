package com.weldatra.http;

/**
 * Cancels the running requests made with a tag.
 */
public class HttpHelper {
    public static void cancelRequest(Object tag) {
        HttpRequestManager.cancelRequests(tag);
    }
}
