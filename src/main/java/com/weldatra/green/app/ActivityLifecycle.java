/*
 * Mirrors activity creation and destruction into the shared ActivityStackManager singleton, so its
 * stack holds the activities created and not yet destroyed. Only the create and destroy callbacks
 * act; the other five are empty.
 */
package com.weldatra.green.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weldatra.basics.utils.ActivityStackManager;

/**
 * Keeps ActivityStackManager's stack in step with the app's live activities: each one is pushed
 * when created and removed when destroyed.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the activity on destroy keeps a finished activity from staying in the stack.
        ActivityStackManager.getInstance().removeActivity(activity);
    }
}
