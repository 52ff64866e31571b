/*
 * Launcher layout with a download progress area. showProgress makes that area visible, and
 * updateProgress writes the same whole-number percentage to both the bar and the label.
 */
package com.weldatra.green.app.launcher;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.weldatra.green.R;
import com.weldatra.mvp.view.ViewDelegate;

public class LauncherView extends ViewDelegate {
    @BindView(R.id.numberprogressbar)
    NumberProgressBar mNumberProgressBar;
    @BindView(R.id.ll_progress)
    View mLayoutProgress;
    @BindView(R.id.tv_update)
    TextView mUpdateTv;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected boolean isSetPageBackgroundColor() {
        // Returns false so the base view does not apply its page background colour to the
        // launcher.
        return false;
    }

    public void showProgress() {
        mLayoutProgress.setVisibility(View.VISIBLE);
    }
    @SuppressLint("SetTextI18n")
    public void updateProgress(float progress) {
        if (mNumberProgressBar != null) {
            mNumberProgressBar.setProgress((int) progress);
        }
        mUpdateTv.setText("检查更新中 " + (int)progress + "%");
    }
}
