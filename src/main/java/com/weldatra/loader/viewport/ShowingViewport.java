package com.weldatra.loader.viewport;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A state page (loading, error, empty ...) that a {@link com.weldatra.loader.Loader} shows in
 * place of its content view. The layout is inflated the first time the viewport is shown.
 */
public abstract class ShowingViewport {
    private View mView;

    @LayoutRes
    protected abstract int onCreateView();

    /**
     * Called once, right after the layout is inflated.
     */
    protected abstract void initView(Context context, View view);

    /**
     * The viewport's view, inflated into (but not attached to) the given parent on first use.
     */
    public View getView(ViewGroup parent) {
        if (mView == null) {
            mView = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
            initView(parent.getContext(), mView);
        }
        return mView;
    }
}
