/*
 * Loading dialog built on BaseCustomDialog. It supplies the progress layout, a fixed pixel size
 * and 0.4 translucency to the base class. setupContentView applies the optional ProgressBuilder's
 * message and cancelable flag and starts the spinner. onDismiss hides the spinner when the dialog
 * goes away.
 */
package com.weldatra.green.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weldatra.green.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 自定义等待对话框
 */
public class MoonBoxProgressDialog2 extends BaseCustomDialog {
    @BindView(R.id.avi)
    AVLoadingIndicatorView mLoading;
    @BindView(R.id.tv_loading_text)
    TextView mTvLoadingText;

    private ProgressBuilder builder;

    @Override
    public int dialogContentViewLayoutId() {
        return R.layout.dialog_moonbox_progress;
    }

    @Override
    public int dialogWidth() {
        // Width and height both come from dimension resources, so the size in pixels follows the
        // device density.
        return getResources().getDimensionPixelSize(R.dimen.dialogMoonBoxWidth);
    }

    @Override
    public int dialogHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dialogMoonBoxHeight);
    }

    @Override
    public float translucentAlpha() {
        return 0.4f;
    }

    @Override
    public void setupContentView() {
        // Without a builder, the text keeps its layout value and cancelability is left unchanged.
        if (builder != null) {
            mTvLoadingText.setText(builder.message);
            setCancelable(builder.cancelable);
        }
        // Runs whether or not a builder is present, so the spinner is visible after every setup.
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The spinner is hidden before the base dismissal handling runs.
        hideLoading();
        super.onDismiss(dialog);
    }

    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    /**
     * 等待提示信息构造
     */
    public static class ProgressBuilder {
        /**
         * 是否可取消
         */
        private boolean cancelable;
        /**
         * 信息内容
         */
        private String message;

    }
}
