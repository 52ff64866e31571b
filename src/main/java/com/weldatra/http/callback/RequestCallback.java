package com.weldatra.http.callback;

/**
 * Callbacks of a plain request, on the main thread: onSuccess with the answer's body or onFailure
 * with a message, then onFinish. onFinish always comes, also for a cancelled request, which gets
 * neither onSuccess nor onFailure.
 */
public interface RequestCallback {
    void onSuccess(String body);

    void onFailure(String message);

    void onFinish();
}
