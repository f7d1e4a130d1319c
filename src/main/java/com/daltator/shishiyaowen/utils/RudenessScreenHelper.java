/*
 * Rewrites the display metrics' xdpi so that pt units scale with the design width. activate
 * applies it to the application at once. It then registers callbacks so each activity is reset
 * when created and when started, and the application's metrics are reset on every configuration
 * change. resetDensity is static and can also be called alone for any context.
 */
package com.daltator.shishiyaowen.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 屏幕适配: 按设计图宽度改写 xdpi, 使布局里的 pt 单位按设计图等比缩放
 * (1pt = 屏幕宽度 / 设计图宽度 像素), dp 和 sp 不受影响。
 */
public class RudenessScreenHelper {

    private final Application application;
    private final float designWidth;

    public RudenessScreenHelper(Application application, int designWidth) {
        this.application = application;
        this.designWidth = designWidth;
    }

    /**
     * 对 Application 和之后创建的每个 Activity 生效, 屏幕配置改变时重新计算
     */
    public void activate() {
        resetDensity(application, designWidth);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Running on both create and start sets the value again each time an activity
                // comes back to the foreground.
                resetDensity(activity, designWidth);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                resetDensity(activity, designWidth);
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
            }
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // A configuration change such as rotation changes widthPixels, so xdpi is derived
                // again from the new width. Only the application's metrics are redone here;
                // activities get theirs on their next start.
                resetDensity(application, designWidth);
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    /**
     * A pt is 1/72 inch, so setting xdpi to widthPixels / designWidth * 72 makes one pt take
     * widthPixels / designWidth pixels.
     */
    public static void resetDensity(Context context, float designWidth) {
        // A null context or a non-positive design width leaves the metrics untouched, which also
        // avoids dividing by zero.
        if (context == null || designWidth <= 0) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.widthPixels > 0) {
            // Example: on a 1080px-wide screen with design width 750, xdpi = 1080 / 750 * 72 =
            // 103.68, so 1pt = 1.44px.
            metrics.xdpi = metrics.widthPixels / designWidth * 72f;
        }
    }
}
