// Stand-in for GSYVideoPlayer (not served): turns the activity between portrait and landscape for
// the player. There is no orientation sensor here, so setEnable only records the wish.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private Activity activity;
    private final GSYBaseVideoPlayer player;
    private boolean enable = true;
    /** 0 portrait, 1 landscape. */
    private int isLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getIsLand() {
        return isLand;
    }

    /** Turns to landscape when portrait, and back. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait; returns the delay (ms) before the player should shrink. */
    public int backToProtVideo() {
        if (isLand > 0 && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
        return 0;
    }

    public void releaseListener() {
        activity = null;
    }
}
