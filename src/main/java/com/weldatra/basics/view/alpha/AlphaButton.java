/*
 * A button that drops to half opacity while pressed and goes back to full opacity when released.
 */
package com.weldatra.basics.view.alpha;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A Button that turns half transparent while pressed.
 */
public class AlphaButton extends AppCompatButton {

    public AlphaButton(Context context) {
        super(context);
    }

    public AlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after the superclass has updated the drawable state, so the alpha follows each
        // press and release.
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
