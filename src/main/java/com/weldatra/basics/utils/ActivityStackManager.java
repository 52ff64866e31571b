package com.weldatra.basics.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's live activities, oldest first. The application's lifecycle callbacks add each
 * activity when it is created and remove it when it is destroyed.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every live activity of the given classes.
     */
    public void finishActivity(Class<?>... classes) {
        List<Class<?>> targets = Arrays.asList(classes);
        for (Activity activity : snapshot()) {
            if (targets.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity except those of the whitelisted classes; with no class given,
     * finishes them all.
     */
    public void finishAllActivityByWhitelist(Class<?>... whitelist) {
        List<Class<?>> kept = Arrays.asList(whitelist);
        for (Activity activity : snapshot()) {
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(mActivities);
    }
}
