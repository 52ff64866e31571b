/*
 * Builds the web screen's layout: a container that WebActivity fills with its web view, and a
 * navigation bar with a back button. Back clicks go to a listener set by the activity. Optional
 * right-side text items each open another web screen.
 */
package com.weldatra.green.app.web;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weldatra.basics.utils.DisplayUtils;
import com.weldatra.basics.utils.Go;
import com.weldatra.basics.view.alpha.AlphaTextView;
import com.weldatra.basics.view.navigation.NavigationBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class WebView extends ViewDelegate {

    @BindView(R.id.web_container)
    ViewGroup mContainer;//承载WebView的容器
    @BindView(R.id.navigationbar)
    NavigationBar mNavigationBar;

    /**
     * Null until WebActivity sets it; until then the bar's back button does nothing.
     */
    public OnBackClickListener mOnBackClickListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The bar's default title is replaced later by the activity with the title from its
        // intent.
        setNavigationBarBasicStyleWithBack(mNavigationBar, R.string.title_web, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
            }
        });
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    /**
     * Each call adds another item at the bar's right, 15 dp from its right margin; calls are not
     * de-duplicated.
     */
    public void addDetailItem(final String title, final String url) {
        AlphaTextView textView = new AlphaTextView(getActivity());
        textView.setText(title);
        textView.setTextColor(Color.WHITE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new screen gets only a URL and title, so it runs in plain mode with no
                // detail item of its own.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra(WebActivity.WEB_URL, url);
                intent.putExtra(WebActivity.WEB_TITLE, title);
                Go.startActivity(getActivity(), intent);
            }
        });
        mNavigationBar.addItemInRightWithRightMargin(textView, DisplayUtils.dp2px(getActivity(), 15));
    }
}
