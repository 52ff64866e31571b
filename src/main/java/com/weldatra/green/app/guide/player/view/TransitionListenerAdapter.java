/*
 * Gives every Transition.TransitionListener callback an empty body, so a subclass overrides only
 * the transition events it handles; it targets KitKat because android.transition first appeared in
 * that API level.
 */
package com.weldatra.green.app.guide.player.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * Transition.TransitionListener with empty methods, so a listener overrides only what it needs.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public abstract class TransitionListenerAdapter implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
