/*
 * Builds a top bar as a FrameLayout holding one full-size horizontal row: back container, left
 * container, a weighted spacer and right container, with the title placed either inside that row
 * or over it. The constructor creates the row first and then places the title. Setters change the
 * title text or colour, add items to a container, or recompute the two container paddings from the
 * shared inset and whether a back item exists.
 */
package com.weldatra.basics.view.navigation;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A Toolbar-like bar at the top of a page: a back item at the start edge, items on the left and
 * on the right, and a title. Every setter returns the bar, so calls chain.
 */
public class NavigationBar extends FrameLayout {

    /** The title follows the left items. */
    public static final int TYPE_NORMAL = 0;
    /** The title is centred in the bar. */
    public static final int TYPE_CENTER_TITLE = 1;

    private final LinearLayout mRow;
    private final LinearLayout mBackContainer;
    private final LinearLayout mLeftContainer;
    private final LinearLayout mRightContainer;
    private final TextView mTitleTextView;
    /**
     * Pixels; stays 0 and pads nothing until contentInset is called.
     */
    private int mContentInset;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 48dp to pixels for the current density, e.g. 96 px at density 2.0, and
        // truncates toward zero.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));

        mRow = new LinearLayout(context);
        mRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBackContainer = container(context);
        mLeftContainer = container(context);
        mRightContainer = container(context);
        mRow.addView(mBackContainer, rowParams(0));
        mRow.addView(mLeftContainer, rowParams(0));
        // Weight 1 with width 0 makes this spacer take all width left over, which pushes the right
        // container to the far end.
        mRow.addView(new View(context), rowParams(1));
        mRow.addView(mRightContainer, rowParams(0));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        // Must run after the four row children exist, since the normal type inserts the title at
        // row index 2.
        changeNavigationType(TYPE_NORMAL);
    }

    private static LinearLayout container(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        return container;
    }

    private static LinearLayout.LayoutParams rowParams(float weight) {
        // A weighted child gets width 0 so its share comes only from the weight; an unweighted one
        // wraps its content.
        return new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, weight);
    }

    public NavigationBar titleText(@StringRes int resId) {
        mTitleTextView.setText(resId);
        return this;
    }

    public NavigationBar titleText(String text) {
        mTitleTextView.setText(text);
        return this;
    }

    /**
     * Sets the title and centres it.
     */
    public NavigationBar titleCenterText(@StringRes int resId) {
        return titleText(resId).changeNavigationType(TYPE_CENTER_TITLE);
    }

    public NavigationBar titleTextColor(@ColorRes int colorRes) {
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /**
     * Space in pixels between the bar's edges and its left and right items; a back item sits at
     * the very edge instead, as a Toolbar's navigation button does.
     */
    public NavigationBar contentInset(int inset) {
        mContentInset = inset;
        updateInsets();
        return this;
    }

    public NavigationBar addBackItem(View backItem) {
        mBackContainer.removeAllViews();
        // removeAllViews first means the bar holds at most one back item; a second call replaces
        // the first.
        mBackContainer.addView(backItem, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        updateInsets();
        return this;
    }

    public NavigationBar addItemInLeft(View item) {
        mLeftContainer.addView(item);
        return this;
    }

    public NavigationBar addItemInRight(View item) {
        mRightContainer.addView(item);
        return this;
    }

    public NavigationBar addItemInRightWithRightMargin(View item, int rightMargin) {
        // Unlike addItemInRight, the height wraps and the margin adds to the container's end
        // padding, e.g. inset 16 plus margin 8 leaves 24 px before the edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = rightMargin;
        mRightContainer.addView(item, params);
        return this;
    }

    /**
     * @param type {@link #TYPE_NORMAL} or {@link #TYPE_CENTER_TITLE}
     */
    public NavigationBar changeNavigationType(int type) {
        // A view may have only one parent, and adding it to a second throws, so the title is
        // detached from the row or frame first.
        if (mTitleTextView.getParent() != null) {
            ((ViewGroup) mTitleTextView.getParent()).removeView(mTitleTextView);
        }
        if (type == TYPE_CENTER_TITLE) {
            // Added to the frame, not the row, so it centres on the whole bar whatever the item
            // widths are, drawn over the row.
            addView(mTitleTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            // Index 2 puts the title after the left items and before the spacer; any type other
            // than TYPE_CENTER_TITLE lands here.
            mRow.addView(mTitleTextView, 2, rowParams(0));
        }
        return this;
    }

    private void updateInsets() {
        // Example with inset 16: no back item gives left padding 16; once a back item is added,
        // the left padding drops to 0.
        mLeftContainer.setPadding(mBackContainer.getChildCount() == 0 ? mContentInset : 0, 0, 0, 0);
        mRightContainer.setPadding(0, 0, mContentInset, 0);
    }
}
