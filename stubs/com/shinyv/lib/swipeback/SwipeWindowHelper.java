// Stand-in for the in-house swipe-back module com.shinyv.lib.swipeback (not in the sources): only
// the hook by which the Application hands its ActivityLifecycleHelper to the swipe-back code.
package com.shinyv.lib.swipeback;

public class SwipeWindowHelper {

    public interface OnGetActivityLifecycleHelper {
        ActivityLifecycleHelper getActivityLifecycleHelper();
    }
}
