package com.weldatra.green.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: inflates dialogContentViewLayoutId(), binds the subclass's
 * _ViewBinding to it, calls setupContentView() and lays the window out from the overridable
 * gravity, size, dim amount and animation.
 */
public abstract class BaseCustomDialog extends DialogFragment {

    private Unbinder unbinder;

    public abstract int dialogContentViewLayoutId();

    /**
     * Runs after the content view is inflated and bound.
     */
    public abstract void setupContentView();

    public int dialogGravity() {
        return Gravity.CENTER;
    }

    /**
     * Four fifths of the screen width unless overridden.
     */
    public int dialogWidth() {
        return getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }

    public int dialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * How much the content behind the dialog is dimmed, 0 (none) to 1 (black).
     */
    public float translucentAlpha() {
        return 0.5f;
    }

    /**
     * 0 keeps the window's default animation.
     */
    protected int windowAnimationStyle() {
        return 0;
    }

    /**
     * 0 uses the host activity's dialog theme.
     */
    public int dialogTheme() {
        return 0;
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return isAdded() || (dialog != null && dialog.isShowing());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, dialogTheme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(dialogContentViewLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent background drops the window's own frame and padding, so the layout's
        // background is all that shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = dialogGravity();
        params.width = dialogWidth();
        params.height = dialogHeight();
        params.dimAmount = translucentAlpha();
        if (windowAnimationStyle() != 0) {
            params.windowAnimations = windowAnimationStyle();
        }
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
