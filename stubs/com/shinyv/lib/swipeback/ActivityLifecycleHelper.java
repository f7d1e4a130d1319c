// Stand-in for the in-house swipe-back module com.shinyv.lib.swipeback (not in the sources): an
// Application.ActivityLifecycleCallbacks that keeps the stack of live activities, newest last.
package com.shinyv.lib.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();

    /** The activity on top of the stack, or null. */
    public Activity getLatestActivity() {
        int n = activities.size();
        return n > 0 ? activities.get(n - 1) : null;
    }

    /** The activity just below the top one (the one a swipe back reveals), or null. */
    public Activity getPreActivity() {
        int n = activities.size();
        return n > 1 ? activities.get(n - 2) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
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
        activities.remove(activity);
    }
}
