/*
 * Draws a divider drawable between RecyclerView children and reserves room for it under or beside
 * each item. The constructor loads the drawable and a fill paint from resources, then validates
 * the orientation. getItemOffsets makes space of the drawable's intrinsic size, and onDraw calls
 * drawVertical or drawHorizontal to paint into that space. The orientation field is set only
 * through setOrientation, and it steers both callbacks.
 */
package com.weldatra.green.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldatra.green.R;

public class CustomDecoration extends RecyclerView.ItemDecoration {
    private int orientation;
    private Drawable divider;
    private Paint paint;
    /**
     * Pixels cut from each end of a vertical-list divider; 0 or less draws it full width.
     */
    private int dividerInset;

    public CustomDecoration(Context context, int orientation, int drawableId, int dividerInset) {
        divider = context.getResources().getDrawable(drawableId);
        this.dividerInset = dividerInset;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Goes through setOrientation, so an orientation other than 0 or 1 throws here.
        setOrientation(orientation);
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops one short of the last attached child, so no divider is drawn below the bottom
        // visible item; i indexes attached views, not adapter positions.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            // Position 0 is the list's pull-refresh header, which gets no divider.
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child ending at 200 with bottomMargin 4 and a 2px-tall drawable gives a
            // divider spanning y 204 to 206.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            if(dividerInset > 0) {
                // fill the inset area beside the divider with the background paint
                canvas.drawRect(left, top, right, bottom, paint);
                // With inset 16 in a 1080px-wide list without padding, the divider covers x 16 to
                // 1064 over the painted strip.
                divider.setBounds(left +dividerInset, top, right -dividerInset, bottom);
            } else {
                divider.setBounds(left, top, right, bottom);
            }
            divider.draw(canvas);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement as the vertical case but to the right of each child, using intrinsic
            // width and the full padded height; position 0 is not skipped here.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    // 0 = horizontal, 1 = vertical
    public void setOrientation(int orientation) {
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException("invalid orientation");
        } else {
            this.orientation = orientation;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Reserves the drawable's intrinsic height below each item, or its width to the right, so
        // onDraw has space to paint into.
        if (orientation == 1) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
