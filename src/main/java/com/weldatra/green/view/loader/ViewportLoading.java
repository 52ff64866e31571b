/*
 * Loading viewport whose layout holds a frame-animated image, which is started as soon as the view
 * is initialised.
 */
package com.weldatra.green.view.loader;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.weldatra.green.R;
import com.weldatra.loader.viewport.ShowingViewport;

public final class ViewportLoading extends ShowingViewport {
    @Override
    protected void initView(Context context, View view) {
        ImageView ivLoading = (ImageView) view.findViewById(R.id.iv_viewport_loading);
        // The cast requires the image's drawable in that layout to be an AnimationDrawable;
        // otherwise initView throws ClassCastException.
        AnimationDrawable loading = (AnimationDrawable) ivLoading.getDrawable();
        loading.start();
    }

    @Override
    protected int onCreateView() {
        return R.layout.viewport_loading;
    }
}
