package com.weldatra.mvp.view;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.view.alpha.AlphaImageView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The view half of a screen: inflates {@link #getRootLayoutId()}, is bound by its generated
 * {@code _ViewBinding} and set up in {@link #initWidget(Bundle)}. The presenter (activity or
 * fragment) creates it and drives it.
 */
public abstract class ViewDelegate {
    private View mRootView;
    private AppCompatActivity mActivity;
    private Unbinder mUnbinder;

    @LayoutRes
    public abstract int getRootLayoutId();

    /**
     * Called once the root view is inflated and bound.
     */
    public void initWidget(Bundle savedInstanceState) {
    }

    /**
     * Inflates the root layout, colours the page and binds the fields; the presenter calls this
     * before {@link #initWidget(Bundle)}.
     */
    public View createRootView(LayoutInflater inflater, ViewGroup container, AppCompatActivity activity) {
        mActivity = activity;
        mRootView = inflater.inflate(getRootLayoutId(), container, false);
        if (isSetPageBackgroundColor()) {
            mRootView.setBackgroundResource(R.color.pageBackgroundColor);
        }
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Clears the bound fields; the presenter calls this when its view is destroyed.
     */
    public void destroyRootView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public AppCompatActivity getActivity() {
        return mActivity;
    }

    /**
     * Whether the root view gets the common page background colour; true by default.
     */
    protected boolean isSetPageBackgroundColor() {
        return true;
    }

    public void setPageBackgroundColorWhite() {
        mRootView.setBackgroundResource(R.color.white);
    }

    /**
     * Sets one listener on every view with the given ids; ids not in the layout are skipped.
     */
    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            View view = mRootView.findViewById(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * The shared title colour, content inset and navigation type.
     */
    public void setNavigationBarBasicStyle(NavigationBar navigationBar) {
        navigationBar
                .titleTextColor(R.color.navigationBar_title_color)
                .contentInset(mActivity.getResources().getDimensionPixelSize(R.dimen.navigationBar_contentInset))
                .changeNavigationType(1);
    }

    /**
     * Adds a back item that finishes the activity. The item is returned so callers can adjust it.
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar) {
        View backItem = addBackItem(navigationBar, null);
        setNavigationBarBasicStyle(navigationBar);
        return backItem;
    }

    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, @StringRes int titleTextRes) {
        navigationBar.titleText(titleTextRes);
        return setNavigationBarBasicStyleWithBack(navigationBar);
    }

    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, String titleText) {
        navigationBar.titleText(titleText);
        return setNavigationBarBasicStyleWithBack(navigationBar);
    }

    /**
     * The caller's listener replaces finishing the activity.
     */
    public View setNavigationBarBasicStyleWithBack(NavigationBar navigationBar, @StringRes int titleTextRes,
                                                   View.OnClickListener backListener) {
        navigationBar.titleText(titleTextRes);
        View backItem = addBackItem(navigationBar, backListener);
        setNavigationBarBasicStyle(navigationBar);
        return backItem;
    }

    private View addBackItem(NavigationBar navigationBar, View.OnClickListener backListener) {
        AlphaImageView imageView = new AlphaImageView(mActivity);
        imageView.setImageResource(R.drawable.ic_abc_back);
        FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(ivParams);

        FrameLayout backItem = new FrameLayout(mActivity);
        backItem.addView(imageView);
        // The padding widens the tap area beyond the icon.
        int padding = DisplayUtils.dp2px(mActivity, 15);
        backItem.setPadding(padding, 0, padding, 0);
        backItem.setOnClickListener(backListener != null ? backListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        navigationBar.addBackItem(backItem);
        return backItem;
    }
}
