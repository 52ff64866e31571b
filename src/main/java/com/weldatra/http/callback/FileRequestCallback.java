package com.weldatra.http.callback;

/**
 * Callbacks of a file upload or download, all on the main thread: onStart, then onProgress as
 * bytes move, then onSuccess (the answer's text for an upload, the file's path for a download) or
 * onFailure, then onFinish. A cancelled request gets nothing after cancelling.
 */
public interface FileRequestCallback {
    void onStart();

    /**
     * @param progress bytes moved so far
     * @param total    bytes in all, -1 when unknown
     * @param id       the request's number
     * @param tag      the file's name
     */
    void onProgress(long progress, long total, long id, String tag);

    void onSuccess(String result);

    void onFailure(String errorInfo);

    void onFinish();
}
