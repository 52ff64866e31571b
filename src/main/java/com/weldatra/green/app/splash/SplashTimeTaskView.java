/*
 * View for the timed splash page: it inflates activity_splash_time_task and lets the activity's
 * countdown set the skip button's text. It answers false to isSetPageBackgroundColor and instead
 * calls setPageBackgroundColorWhite after the base setup.
 */
package com.weldatra.green.app.splash;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

/**
 * 功能描述 ：限时页View
 */
public class SplashTimeTaskView extends ViewDelegate {
    @BindView(R.id.splash_time_task_skip_btn)
    Button mSplashTimeTaskSkipBtn;

    /**
     * 跳过限时
     */

    public void setTimeTaskSkipBtnText(String text) {
        // Relies on the button having been bound; the activity calls this once per countdown tick
        // on the UI thread.
        mSplashTimeTaskSkipBtn.setText(text);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_splash_time_task;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        setPageBackgroundColorWhite();
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        return false;
    }

}
