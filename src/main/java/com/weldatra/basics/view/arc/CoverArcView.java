package com.weldatra.basics.view.arc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A translucent cover inside the view's oval, filled from the top down to a given height: it
 * shows how far a scan line has swept over the fingerprint under it.
 */
public class CoverArcView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mOval = new Path();
    private final RectF mBounds = new RectF();
    private int mCoverHeight;

    public CoverArcView(Context context) {
        this(context, null);
    }

    public CoverArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0x6633CC66);
    }

    /**
     * Covers the view from its top down to {@code coverHeight} pixels.
     */
    public void startAnim(int coverHeight) {
        mCoverHeight = coverHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCoverHeight <= 0) {
            return;
        }
        mBounds.set(0, 0, getWidth(), getHeight());
        mOval.reset();
        mOval.addOval(mBounds, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mOval);
        canvas.drawRect(0, 0, getWidth(), Math.min(mCoverHeight, getHeight()), mPaint);
        canvas.restore();
    }
}
