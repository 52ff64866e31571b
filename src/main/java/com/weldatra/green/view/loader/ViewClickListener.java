package com.weldatra.green.view.loader;

import android.view.View;

/**
 * Receives the clicked root view of an empty or error viewport.
 */
public interface ViewClickListener {
    void onViewClick(View view);
}
