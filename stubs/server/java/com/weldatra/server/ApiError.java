package com.weldatra.server;

/**
 * A refused request: its code and the message the app shows.
 */
public class ApiError extends RuntimeException {
    public static final int FAILED = 1;
    public static final int NOT_LOGGED_IN = 401;

    public final int code;

    public ApiError(String message) {
        this(FAILED, message);
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
