/*
 * Unfolds and folds a view by changing its layout height with a 300 ms ValueAnimator. openAnim
 * measures the height to reach first, and both directions share heightAnimator. Each ends by
 * resetting the height to wrap content, so later content changes still resize the view.
 */
package com.weldatra.green.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unfolds and folds a view by animating its height.
 */
public class HiddenAnimUtils {

    private static final long DURATION = 300;

    /**
     * Shows the view and grows it from no height to its measured height.
     */
    public static void openAnim(final View view) {
        view.setVisibility(View.VISIBLE);
        View parent = (View) view.getParent();
        // Width is limited to the parent's width, so wrapped content is measured at the height it
        // will have in place. With no laid-out parent, width is unbounded.
        int widthSpec = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = heightAnimator(view, 0, view.getMeasuredHeight());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores wrap content, so the view follows later content changes instead of
                // keeping the measured pixel height.
                setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.start();
    }

    /**
     * Shrinks the view from its height to none, then hides it.
     */
    public static void closeAnimate(final View view) {
        ValueAnimator animator = heightAnimator(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden before the height reset, so restoring wrap content does not
                // show it again at full size.
                view.setVisibility(View.GONE);
                setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.start();
    }

    private static ValueAnimator heightAnimator(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight(view, (Integer) animation.getAnimatedValue());
            }
        });
        return animator;
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that is not yet attached may have no layout params; its height is then left
        // unchanged.
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
