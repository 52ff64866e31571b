/*
 * Wraps a content view in a FrameLayout built on attach and switches visibility between that
 * content and cached viewport views inside the frame. Builder collects viewports keyed by their
 * exact class plus an optional default, and LoadingHelper drives attach, showViewport, showSuccess
 * and detach. attach must run first, since showViewport and hideShowing use the frame it creates;
 * detach puts the content view back and resets the state.
 */
package com.weldatra.loader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.loader.viewport.ShowingViewport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Switches one content view between itself and a set of viewports. Built for a view that sits in
 * a parent; the view is moved into a frame that takes its place and layout params, and the
 * viewports are shown in that frame over it.
 */
public class Loader {
    private final View mTarget;
    /**
     * The builder's own map, not a copy, keyed by each viewport's runtime class.
     */
    private final Map<Class<? extends ShowingViewport>, ShowingViewport> mViewports;
    private final Class<? extends ShowingViewport> mDefaultViewport;
    /**
     * Null before attach and after detach; while set, it sits in the content view's old slot in
     * the parent.
     */
    private FrameLayout mFrame;
    /**
     * The viewport currently visible, or null while the content is shown.
     */
    private ShowingViewport mShowing;

    private Loader(Builder builder) {
        mTarget = builder.target;
        mViewports = builder.viewports;
        mDefaultViewport = builder.defaultViewport;
    }

    void attach() {
        // The view is wrapped only once, so a repeated attach just reshows the default viewport.
        if (mFrame == null) {
            ViewGroup parent = (ViewGroup) mTarget.getParent();
            if (parent == null) {
                throw new IllegalStateException("the content view has no parent");
            }
            // Index and layout params are read before removing the target, so the frame takes the
            // same slot with the same params, e.g. the second of three children keeps index 1 and
            // its margins.
            int index = parent.indexOfChild(mTarget);
            ViewGroup.LayoutParams params = mTarget.getLayoutParams();
            parent.removeViewAt(index);
            mFrame = new FrameLayout(mTarget.getContext());
            mFrame.addView(mTarget, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(mFrame, index, params);
        }
        // A default class that was never added throws from showViewport here, at register time.
        if (mDefaultViewport != null) {
            showViewport(mDefaultViewport);
        }
    }

    void detach() {
        if (mFrame == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mFrame.getParent();
        ViewGroup.LayoutParams params = mFrame.getLayoutParams();
        // Empties the frame so the target is free to return to the parent; viewports keep their
        // cached views for a later attach.
        mFrame.removeAllViews();
        // If the frame was already taken out of its parent, the target is only freed.
        if (parent != null) {
            int index = parent.indexOfChild(mFrame);
            parent.removeViewAt(index);
            parent.addView(mTarget, index, params);
        }
        // showViewport may have left the target INVISIBLE, so it is made visible again here.
        mTarget.setVisibility(View.VISIBLE);
        mFrame = null;
        mShowing = null;
    }

    void showViewport(Class<? extends ShowingViewport> type) {
        ShowingViewport viewport = mViewports.get(type);
        // Lookup is by exact class: a viewport added as a subclass instance is found only under
        // the subclass.
        if (viewport == null) {
            throw new IllegalArgumentException(type.getName() + " was not added to this loader");
        }
        if (mShowing == viewport) {
            return;
        }
        hideShowing();
        // Inflates on first use with the frame as parent; a cached view may have been removed from
        // the frame by detach, hence the parent check.
        View view = viewport.getView(mFrame);
        if (view.getParent() == null) {
            mFrame.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, so the content keeps its size beneath the viewport, which was added
        // after it and draws on top.
        mTarget.setVisibility(View.INVISIBLE);
        mShowing = viewport;
    }

    void showSuccess() {
        hideShowing();
        mTarget.setVisibility(View.VISIBLE);
    }

    private void hideShowing() {
        if (mShowing != null) {
            // GONE rather than removed, so the view stays in the frame for the next show.
            mShowing.getView(mFrame).setVisibility(View.GONE);
            mShowing = null;
        }
    }

    public static class Builder {
        private final View target;
        private final Map<Class<? extends ShowingViewport>, ShowingViewport> viewports = new LinkedHashMap<>();
        private Class<? extends ShowingViewport> defaultViewport;

        public Builder(View target) {
            this.target = target;
        }

        /**
         * One viewport per class; a later one of the same class replaces the earlier.
         */
        public Builder addViewport(ShowingViewport viewport) {
            // Keyed by getClass(), so the runtime class decides which viewport a later one
            // replaces.
            viewports.put(viewport.getClass(), viewport);
            return this;
        }

        /**
         * The viewport shown as soon as the loader is registered; none if not set.
         */
        public Builder setDefaultViewport(Class<? extends ShowingViewport> type) {
            // Must be a class added through addViewport, or attach throws.
            defaultViewport = type;
            return this;
        }

        public Loader build() {
            return new Loader(this);
        }
    }
}
