/*
 * Pull-to-refresh header view that reacts to PtrFrameLayout callbacks by switching between a
 * rotating arrow, a loading indicator and a status text. initView builds the two arrow animations,
 * inflates the layout, then hides the arrow and the indicator. onUIRefreshPrepare shows the arrow
 * and the pull text, and onUIPositionChange flips the arrow when the pull crosses the refresh
 * offset. onUIRefreshBegin swaps the arrow for the indicator, onUIRefreshComplete hides both, and
 * onUIReset returns to the hidden state.
 */
package com.weldatra.green.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.weldatra.green.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class MoonPtrHeader extends FrameLayout implements PtrUIHandler {
    private AVLoadingIndicatorView loadingView;
    private View rotateView;
    private TextView titleText;

    private RotateAnimation rotateUp, rotateDown;

    public MoonPtrHeader(Context context) {
        super(context);
        initView();
    }

    public MoonPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoonPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initAnimations() {
        // Both rotations pivot on the arrow's centre over 150 ms. fillAfter keeps the arrow at its
        // end angle, so rotateUp leaves it turned by -180 degrees until rotateDown or
        // clearAnimation undoes it.
        rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(150);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(150);
        rotateDown.setFillAfter(true);
    }

    private void hideLoading() {
        hideRotateView();
        loadingView.setVisibility(INVISIBLE);
    }

    private void hideRotateView() {
        // Clearing the animation drops the fill-after rotation, so the arrow is upright again the
        // next time it is shown.
        rotateView.clearAnimation();
        rotateView.setVisibility(INVISIBLE);
    }

    private void showReleaseHint(PtrFrameLayout frame) {
        // The release hint appears only when frame.isPullToRefresh() is false; otherwise the title
        // keeps its current text.
        if (!frame.isPullToRefresh()) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText("释放立即刷新");
        }
    }

    private void showPullHint(PtrFrameLayout frame) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("下拉刷新");
    }

    protected void initView() {
        initAnimations();
        // Inflating with this as root attaches the layout to the header and returns the header
        // itself, so the lookups below search its children.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_main_moon, this);

        rotateView = header.findViewById(R.id.header_rotate_view);

        titleText = (TextView) header.findViewById(R.id.header_rotate_view_header_title);

        loadingView = (AVLoadingIndicatorView) header.findViewById(R.id.avloadingview);

        hideLoading();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hideLoading();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2: pull is being prepared
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Both branches require a finger on the screen, so position changes without touch
            // change neither the text nor the arrow.
            if (isUnderTouch && status == 2) {
                showPullHint(frame);
                if (rotateView != null) {
                    rotateView.clearAnimation();
                    rotateView.startAnimation(rotateDown);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showReleaseHint(frame);
                if (rotateView != null) {
                    rotateView.clearAnimation();
                    rotateView.startAnimation(rotateUp);
                }
            }
        }

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingView.setVisibility(INVISIBLE);
        rotateView.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hideRotateView();
        loadingView.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText("加载中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideRotateView();
        loadingView.setVisibility(INVISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText("刷新完成");
    }
}
