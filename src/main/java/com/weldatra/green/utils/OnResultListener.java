package com.weldatra.green.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callbacks of one backend request, all on the main thread: onStart when it is sent, then
 * onResult with the answer's data or onFailed with the error message to show, then onComplete.
 * The data is parsed into the T of the (anonymous) subclass; a raw listener gets the JSON's own
 * types (maps, lists, strings, numbers).
 */
public abstract class OnResultListener<T> {

    public void onStart() {
    }

    public abstract void onResult(T result);

    public abstract void onFailed(String errorMessage);

    public void onComplete() {
    }

    /**
     * The T this listener was made with, or Object when it is used raw.
     */
    Type getResultType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != OnResultListener.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        return type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
