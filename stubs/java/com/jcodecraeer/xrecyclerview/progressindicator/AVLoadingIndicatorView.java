/*
 * Stand-in for XRecyclerView's progress indicator
 * (com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView), which no registry
 * serves. The app only inflates it and shows or hides it: the same turning arc as the
 * com.wang.avi stand-in.
 */
package com.jcodecraeer.xrecyclerview.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

public class AVLoadingIndicatorView extends com.wang.avi.AVLoadingIndicatorView {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
