package com.weldatra.loader;

import android.view.View;

import com.weldatra.loader.viewport.ShowingViewport;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the registered loaders by their content view. Calls for a view that has no loader are
 * ignored, so a screen may switch states after it has unregistered.
 */
public final class LoadingHelper {
    private static final LoadingHelper HELPER = new LoadingHelper();

    private final Map<View, Loader> mLoaders = new HashMap<>();

    private LoadingHelper() {
    }

    public static LoadingHelper getHelper() {
        return HELPER;
    }

    /**
     * Installs the loader around the view and shows its default viewport. A loader registered
     * earlier for the same view is removed first.
     */
    public void register(View view, Loader loader) {
        unRegister(view);
        loader.attach();
        mLoaders.put(view, loader);
    }

    /**
     * Puts the view back in its place, visible, and forgets its loader.
     */
    public void unRegister(View view) {
        Loader loader = mLoaders.remove(view);
        if (loader != null) {
            loader.detach();
        }
    }

    public void showViewport(View view, Class<? extends ShowingViewport> type) {
        Loader loader = mLoaders.get(view);
        if (loader != null) {
            loader.showViewport(type);
        }
    }

    public void showSuccess(View view) {
        Loader loader = mLoaders.get(view);
        if (loader != null) {
            loader.showSuccess();
        }
    }
}
