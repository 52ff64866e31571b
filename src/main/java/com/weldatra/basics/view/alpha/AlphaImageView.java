/*
 * An image view that turns half transparent while pressed and opaque again once the press ends.
 */
package com.weldatra.basics.view.alpha;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that turns half transparent while pressed.
 */
public class AlphaImageView extends AppCompatImageView {

    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Called on each drawable state change after the superclass updates, so the alpha always
        // matches isPressed().
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
