/*
 * Keeps one shared instance that App registers for activity callbacks. Creating an activity
 * appends it to a list and makes it current, and resuming an activity makes it current again.
 * Destroying an activity removes it; if it was current, the last created activity still alive
 * becomes current. Only the create, resume and destroy callbacks do anything.
 */
package com.library.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in start order; the last resumed one is the current activity.
 */
public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final ActivityLifecycleCallback INSTANCE = new ActivityLifecycleCallback();

    /**
     * Holds strong references in creation order until onActivityDestroyed. Lifecycle callbacks
     * arrive on the main thread, and no locking is used.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static ActivityLifecycleCallback getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** A copy, so callers may finish activities while walking it. */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // With A, B and C alive and C current, destroying C makes B current; destroying the
            // only activity leaves null.
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
