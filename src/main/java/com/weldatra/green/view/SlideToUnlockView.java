/*
 * Custom-drawn slider. Touch events move thumbOffset, onDraw paints the track, the filled part and
 * the thumb from it, and progress() turns it into 0 to 100 for the callback. A drag must start on
 * the thumb. On release the thumb either stays unlocked at the far end or animates back to 0.
 */
package com.weldatra.green.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A track with a round thumb that is dragged from left to right. While dragging, the callback gets
 * the progress (0-100); released at the end it gets onUnlock() and the thumb stays there, released
 * anywhere else the thumb slides back to the start.
 */
public class SlideToUnlockView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private CallBack callBack;
    /**
     * Left edge of the thumb in pixels, kept between 0 and maxOffset().
     */
    private float thumbOffset;
    /**
     * Finger x minus thumbOffset at touch-down, so the thumb keeps its place under the finger
     * instead of jumping to it.
     */
    private float touchDownOffset;
    private boolean dragging;
    /**
     * Once set, every touch is refused; nothing in this class sets it back.
     */
    private boolean unlocked;

    public SlideToUnlockView(Context context) {
        this(context, null);
    }

    public SlideToUnlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideToUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#E0E0E0"));
        progressPaint.setColor(Color.parseColor("#4CAF50"));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The thumb is as wide as the view is tall, so it can travel width minus height: 300 by 60
     * gives 240, and a view narrower than it is tall gives 0.
     */
    private float maxOffset() {
        return Math.max(0, getWidth() - getHeight());
    }

    private int progress() {
        float max = maxOffset();
        // The check for 0 avoids a division by zero; an offset of 120 out of 240 gives 50.
        return max == 0 ? 0 : Math.round(thumbOffset * 100 / max);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        rect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        rect.set(0, 0, thumbOffset + height, height);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
        canvas.drawCircle(thumbOffset + radius, radius, radius * 0.85f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (unlocked || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a slide.
                dragging = event.getX() >= thumbOffset && event.getX() <= thumbOffset + getHeight();
                touchDownOffset = event.getX() - thumbOffset;
                if (dragging) {
                    // Keeps a scrolling parent from taking over the horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false for a touch off the thumb sends the rest of that gesture
                // elsewhere.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // A finger at 30 on a thumb at 0 gives touchDownOffset 30; moving to 150 puts
                    // the thumb at 120, clamped to the track.
                    thumbOffset = Math.max(0, Math.min(maxOffset(), event.getX() - touchDownOffset));
                    invalidate();
                    if (callBack != null) {
                        callBack.onSlide(progress());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a release at the very end unlocks; the maxOffset check keeps a
                    // zero-length track from unlocking at 0.
                    if (maxOffset() > 0 && thumbOffset >= maxOffset()) {
                        unlocked = true;
                        if (callBack != null) {
                            callBack.onUnlock();
                        }
                    } else {
                        slideBack();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slideBack() {
        // Returns to 0 over 200 ms and reports progress on each frame, so the callback sees it
        // fall back to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(thumbOffset, 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbOffset = (Float) animation.getAnimatedValue();
                invalidate();
                if (callBack != null) {
                    callBack.onSlide(progress());
                }
            }
        });
        animator.start();
    }

    public interface CallBack {
        void onSlide(int process);

        void onUnlock();
    }
}
