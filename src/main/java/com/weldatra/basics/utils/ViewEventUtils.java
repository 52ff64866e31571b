package com.weldatra.basics.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Touch helpers for small views.
 */
public class ViewEventUtils {

    private ViewEventUtils() {
    }

    /**
     * Widens the touch area of {@code view} by the given pixels on each side, through a
     * TouchDelegate on its parent. Runs once the view is laid out; the view must have a parent
     * by then.
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        view.post(new Runnable() {
            @Override
            public void run() {
                if (!(view.getParent() instanceof View)) {
                    return;
                }
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                ((View) view.getParent()).setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
