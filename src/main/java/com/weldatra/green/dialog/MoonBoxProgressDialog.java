/*
 * Loading dialog built directly on the platform Dialog. The constructor inflates the progress
 * layout, binds the spinner and text fields, and shapes the window. show() and dismiss() switch
 * the spinner's visibility before handing off to the base class, so the spinner only runs while
 * the dialog is up.
 */
package com.weldatra.green.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weldatra.green.R;
import com.wang.avi.AVLoadingIndicatorView;

public class MoonBoxProgressDialog extends Dialog {
    @BindView(R.id.avi)
    AVLoadingIndicatorView mLoading;
    @BindView(R.id.tv_loading_text)
    TextView mTvLoadingText;

    public MoonBoxProgressDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_moonbox_progress);
        // Must come after setContentView, because the binding looks up views in the content that
        // call just inflated.
        ButterKnife.bind(this);

        Window window = this.getWindow();
        // A fully transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        int dialogSize = getContext().getResources().getDimensionPixelSize(R.dimen.dialogMoonBoxWidth);
        // The width dimension is used for both sides, so the window is a square of that many
        // pixels.
        window.setLayout(dialogSize, dialogSize);

        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dims what lies behind the dialog at strength 0.4, where 0 is no dimming and 1 is fully
        // dark.
        windowParams.dimAmount = 0.4f;
        window.setAttributes(windowParams);
    }

    private void hideLoading() {
        // The null check skips the change when the field was never bound.
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置等待文字
     *
     * @param text 等待文字
     */
    public void setLoadingText(String text) {
        if (mTvLoadingText != null) {
            mTvLoadingText.setText(text);
        }
    }

    @Override
    public void dismiss() {
        hideLoading();
        super.dismiss();
    }

    @Override
    public void show() {
        // The spinner is made visible before the window appears, so it is already running when the
        // dialog shows.
        showLoading();
        super.show();
    }
}
