/*
 * Item decoration that gives list rows a gap of mSize pixels and paints it with mPaint.
 * getItemOffsets decides the gap on each side of a row, and onDraw calls it again for every child
 * to fill exactly those gaps. Only RVViewHolder rows get gaps, and the run of rows is found by
 * comparing neighbours' view types. Instances come from the Builder, whose defaults are a
 * transparent colour, size 0 and no start or end divider.
 */
package com.weldatra.mvp.rv.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weldatra.mvp.rv.RVViewHolder;

/**
 * Solid dividers between the rows of a linear list (header and footer views get none), plus
 * optionally one before the first row and one after the last.
 */
public class RecyclerViewLinearDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSize;
    private final boolean mStartDivider;
    private final boolean mEndDivider;

    private RecyclerViewLinearDivider(Builder builder) {
        mPaint.setColor(ContextCompat.getColor(builder.context, builder.colorRes));
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.size;
        mStartDivider = builder.startDivider;
        mEndDivider = builder.endDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cleared first because outRect is reused, and onDraw passes the same Rect for every
        // child.
        outRect.set(0, 0, 0, 0);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (!(holder instanceof RVViewHolder)) {
            return;
        }
        int before = isFirst(parent, holder) && mStartDivider ? mSize : 0;
        // Example with three rows, size 2 and an end divider: rows 0, 1 and 2 each get 2 after.
        // Without the end divider row 2 gets 0. Only the first row can get space before.
        int after = !isLast(parent, holder) || mEndDivider ? mSize : 0;
        if (isVertical(parent)) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Recomputing the offsets keeps the painted bars the same size as the gaps. The gaps
            // are 0 for non-RVViewHolder children, so those get empty rectangles.
            getItemOffsets(offsets, child, parent, state);
            if (vertical) {
                // Bars span the list's width inside its padding and fill the gaps above and below
                // the child.
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                c.drawRect(left, child.getTop() - offsets.top, right, child.getTop(), mPaint);
                c.drawRect(left, child.getBottom(), right, child.getBottom() + offsets.bottom, mPaint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                c.drawRect(child.getLeft() - offsets.left, top, child.getLeft(), bottom, mPaint);
                c.drawRect(child.getRight(), top, child.getRight() + offsets.right, bottom, mPaint);
            }
        }
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any manager that is not a LinearLayoutManager is treated as vertical.
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    // Rows are contiguous and share one view type; headers and footers have types of their own.
    private static boolean isFirst(RecyclerView parent, RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // NO_POSITION (-1) or position 0 counts as first, as does a row whose predecessor has
        // another view type.
        return position <= 0 || parent.getAdapter().getItemViewType(position - 1) != holder.getItemViewType();
    }

    private static boolean isLast(RecyclerView parent, RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A row not yet placed (position -1) also counts as last, so it gets no gap after it
        // unless an end divider is on.
        return position < 0 || position + 1 >= adapter.getItemCount()
                || adapter.getItemViewType(position + 1) != holder.getItemViewType();
    }

    public static class Builder {
        private final Context context;
        private int colorRes = android.R.color.transparent;
        private int size;
        private boolean startDivider;
        private boolean endDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dividerColor(@ColorRes int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /**
         * In pixels.
         */
        public Builder dividerSize(int size) {
            this.size = size;
            return this;
        }

        public Builder hasStartDivider(boolean startDivider) {
            this.startDivider = startDivider;
            return this;
        }

        public Builder hasEndDivider(boolean endDivider) {
            this.endDivider = endDivider;
            return this;
        }

        public RecyclerViewLinearDivider build() {
            return new RecyclerViewLinearDivider(this);
        }
    }
}
