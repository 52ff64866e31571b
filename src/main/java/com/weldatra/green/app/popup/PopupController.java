/*
 * Applies popup settings to a PopupWindow and dims or restores the host activity window. Params
 * holds builder values. applyTo first sets content: an explicit view beats a layout id, and having
 * neither throws. It then sets size, then background and touch, then optional alpha and animation.
 * contentView is package-visible so CustomPopupWindow can pass it to listeners, measure it and
 * read its size.
 */
package com.weldatra.green.app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {
    private View customView;
    private Context context;
    private PopupWindow popupWindow;
    private int layoutResId;
    View contentView;
    private Window window;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void applyContentView() {
        // A layout id takes precedence over customView. Inflating with a null parent means the
        // root's layout_ attributes are not applied. With neither set, contentView keeps its
        // previous value.
        if (layoutResId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    private void applySize(int width, int height) {
        // Both dimensions must be non-zero to be used; for example, setSize(300, 0) falls back to
        // wrap-content for both.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void applyBackground(boolean touchable) {
        // Outside-touch and focusability follow the same flag, so a popup that ignores outside
        // touches is also not focusable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    private void applyAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    void setBackgroundAlpha(float bgAlpha) {
        // Casts the context to Activity and changes the alpha of the whole window; 1f is fully
        // opaque, as restored on dismiss.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    public void setContentLayoutId(int layoutId) {
        this.customView = null;
        this.layoutResId = layoutId;
        applyContentView();
    }

    public void setContentView(View view) {
        this.customView = view;
        this.layoutResId = 0;
        applyContentView();
    }

    static class Params {

        public boolean hasAlpha;
        public boolean hasAnimation;
        public int height;
        public float alpha;
        public Context context;
        public int width;
        public int animationStyle;
        public View contentView;
        /**
         * Outside touches are on unless the builder turns them off.
         */
        public boolean outsideTouchable = true;
        public int layoutResId;

        public Params(Context context) {
            this.context = context;
        }

        public void applyTo(PopupController controller) {
            if (contentView != null) {
                controller.setContentView(contentView);
            } else if (layoutResId != 0) {
                controller.setContentLayoutId(layoutResId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            controller.applySize(width, height);
            controller.applyBackground(outsideTouchable);
            // Dimming happens only when hasAlpha is true; it defaults to false, so by default the
            // window keeps its alpha.
            if (hasAlpha) {
                controller.setBackgroundAlpha(alpha);
            }
            if (hasAnimation) {
                controller.applyAnimationStyle(animationStyle);
            }
        }

    }

}
