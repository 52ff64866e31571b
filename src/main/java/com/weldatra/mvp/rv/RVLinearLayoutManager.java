package com.weldatra.mvp.rv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical linear layout manager the list views use by default.
 */
public class RVLinearLayoutManager extends LinearLayoutManager {
    public RVLinearLayoutManager(Context context) {
        super(context);
    }
}
