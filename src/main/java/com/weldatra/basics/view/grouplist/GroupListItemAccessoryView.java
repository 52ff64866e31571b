/*
 * Builds a horizontal settings row in code, holding an icon, a title, a weighted centre text, a
 * detail text and an arrow, in that order. The icon and arrow start hidden, and each appears only
 * when its setter gives it an image. Every setter returns this, so a row is configured by chained
 * calls. Text colours take colour resources, which are resolved through the row's context.
 */
package com.weldatra.basics.view.grouplist;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a grouped settings list: an optional icon, a title, an optional centre text, a
 * detail text at the end and an optional accessory arrow. Every setter returns the row, so calls
 * chain.
 */
public class GroupListItemAccessoryView extends LinearLayout {

    private final ImageView mImageView;
    private final TextView mTitleTextView;
    private final TextView mCenterTextView;
    private final TextView mDetailTextView;
    private final ImageView mArrowView;

    public GroupListItemAccessoryView(Context context) {
        this(context, null);
    }

    public GroupListItemAccessoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupListItemAccessoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row is at least 48 dp tall, so rows with little text still share a common height.
        setMinimumHeight(dp(48));

        mImageView = new ImageView(context);
        // Hidden until imageView() is called, and GONE also drops its 10 dp margin, so a row
        // without an icon has no gap.
        mImageView.setVisibility(GONE);
        LayoutParams imageParams = wrap(0);
        imageParams.rightMargin = dp(10);
        addView(mImageView, imageParams);

        mTitleTextView = new TextView(context);
        addView(mTitleTextView, wrap(0));

        mCenterTextView = new TextView(context);
        mCenterTextView.setGravity(Gravity.CENTER);
        // This is the only child with width 0 and weight 1, so it takes all the width left over
        // and pushes the detail text and arrow to the end.
        addView(mCenterTextView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mDetailTextView = new TextView(context);
        addView(mDetailTextView, wrap(0));

        mArrowView = new ImageView(context);
        // Stays hidden, together with its 8 dp margin, until accessoryArrow() gives it an image.
        mArrowView.setVisibility(GONE);
        LayoutParams arrowParams = wrap(0);
        arrowParams.leftMargin = dp(8);
        addView(mArrowView, arrowParams);
    }

    /**
     * Content-sized params. Every caller passes weight 0, so these children take no share of the
     * spare width.
     */
    private static LayoutParams wrap(float weight) {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    private int dp(int dp) {
        // Converts dp with the current density and truncates: 1 dp at density 2.75 gives 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int color(@ColorRes int colorRes) {
        // Resolves the resource to an ARGB int through the row's context.
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public GroupListItemAccessoryView imageView(@DrawableRes int resId) {
        mImageView.setImageResource(resId);
        // Making the view visible here is what brings in the icon and its margin.
        mImageView.setVisibility(VISIBLE);
        return this;
    }

    public GroupListItemAccessoryView titleText(@StringRes int resId) {
        mTitleTextView.setText(resId);
        return this;
    }

    public GroupListItemAccessoryView titleText(String text) {
        mTitleTextView.setText(text);
        return this;
    }

    /** @param sp text size in sp */
    public GroupListItemAccessoryView titleTextSize(int sp) {
        // The value is taken as sp; the two-argument overload accepts other units.
        return titleTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public GroupListItemAccessoryView titleTextSize(int unit, float size) {
        mTitleTextView.setTextSize(unit, size);
        return this;
    }

    public GroupListItemAccessoryView titleTextColor(@ColorRes int colorRes) {
        mTitleTextView.setTextColor(color(colorRes));
        return this;
    }

    public GroupListItemAccessoryView centerText(String text) {
        mCenterTextView.setText(text);
        return this;
    }

    public GroupListItemAccessoryView detailText(String text) {
        mDetailTextView.setText(text);
        return this;
    }

    /** @param sp text size in sp */
    public GroupListItemAccessoryView detailTextSize(int sp) {
        // The value is taken as sp, as in titleTextSize(int).
        return detailTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public GroupListItemAccessoryView detailTextSize(int unit, float size) {
        mDetailTextView.setTextSize(unit, size);
        return this;
    }

    public GroupListItemAccessoryView detailTextColor(@ColorRes int colorRes) {
        mDetailTextView.setTextColor(color(colorRes));
        return this;
    }

    public GroupListItemAccessoryView accessoryArrow(@DrawableRes int resId) {
        mArrowView.setImageResource(resId);
        mArrowView.setVisibility(VISIBLE);
        return this;
    }
}
