/*
 * A text view that goes to half opacity while pressed and returns to full opacity on release.
 */
package com.weldatra.basics.view.alpha;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that turns half transparent while pressed.
 */
public class AlphaTextView extends AppCompatTextView {

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Re-evaluated on every drawable state change after the superclass runs, so the alpha
        // tracks the pressed state.
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
