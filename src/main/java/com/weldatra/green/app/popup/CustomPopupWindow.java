/*
 * PopupWindow that can only be made through its Builder. The builder gathers content, size,
 * animation and outside-touch settings into PopupController.Params. build creates the window and
 * its controller, applies the params, and hands an inflated layout to an optional listener to wire
 * up child views. Finally it measures the content so getWidth and getHeight report measured sizes.
 * dismiss restores the host window's alpha to fully opaque.
 */
package com.weldatra.green.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.weldatra.green.utils.CommonUtil;

public class CustomPopupWindow extends PopupWindow {

    /**
     * Owns the content view and applies settings; package-visible so the Builder can reach it.
     */
    final PopupController controller;

    private CustomPopupWindow(Context context) {
        super();
        controller = new PopupController(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha is reset on every dismiss, even when it was never dimmed. This goes through an
        // Activity cast, so the popup's context must be an Activity.
        controller.setBackgroundAlpha(1f);
    }

    @Override
    public int getHeight() {
        // Reports the measured content height from build, not the height set on the window.
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    public static class Builder {
        private final PopupController.Params params;
        private OnChildViewListener childListener;

        public Builder(Context context) {
            params = new PopupController.Params(context);
        }

        public Builder setContentView(int layoutResId) {
            // Clears any explicit view so Params.applyTo takes the layout id path.
            params.contentView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setChildListener(OnChildViewListener l) {
            this.childListener = l;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            params.hasAnimation = true;
            params.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            params.outsideTouchable = touchable;
            return this;
        }

        public CustomPopupWindow build() {
            CustomPopupWindow customPopupWindow = new CustomPopupWindow(params.context);
            params.applyTo(customPopupWindow.controller);
            // The listener runs only when content came from a layout id, and receives the freshly
            // inflated root.
            if (childListener != null&&params.layoutResId!=0) {
                childListener.getChildView(customPopupWindow.controller.contentView, params.layoutResId);
            }
            // Measuring comes last, after content is set, because getWidth and getHeight read
            // these measured values.
            CommonUtil.measureWidthAndHeight(customPopupWindow.controller.contentView);
            return customPopupWindow;
        }
    }

    public interface OnChildViewListener {
        void getChildView(View view, int layoutResId);
    }
}
