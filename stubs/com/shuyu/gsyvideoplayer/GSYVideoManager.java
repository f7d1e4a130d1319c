// Stand-in for GSYVideoPlayer (not served; no video decoding here): the one manager of the player
// in use. It remembers which player started last (its tag and list position), which player is
// fullscreen and in which activity, and whether sound is muted.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager instance;

    private GSYBaseVideoPlayer current;
    private GSYBaseVideoPlayer fullscreen;
    private String playTag = "";
    private int playPosition = -1;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Called by a player that starts: it becomes the one in use. */
    public void setCurrent(GSYBaseVideoPlayer player) {
        if (current != null && current != player) {
            current.onVideoRelease();
        }
        current = player;
        playTag = player.getPlayTag() != null ? player.getPlayTag() : "";
        playPosition = player.getPlayPosition();
    }

    public GSYBaseVideoPlayer getCurrent() {
        return current;
    }

    /** Called by a player on entering (player) or leaving (null) fullscreen. */
    public void setFullscreen(GSYBaseVideoPlayer player) {
        fullscreen = player;
    }

    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYBaseVideoPlayer p = m.current;
        m.current = null;
        m.playTag = "";
        m.playPosition = -1;
        if (p != null) {
            p.onVideoRelease();
        }
    }

    public static void onPause() {
        GSYBaseVideoPlayer p = instance().current;
        if (p != null) {
            p.onVideoPause();
        }
    }

    public static void onResume() {
        GSYBaseVideoPlayer p = instance().current;
        if (p != null) {
            p.onVideoResume();
        }
    }

    /** True when a player is fullscreen in this activity. */
    public static boolean isFullState(Activity activity) {
        GSYBaseVideoPlayer full = instance().fullscreen;
        return full != null && activity != null && activityOf(full.getContext()) == activity;
    }

    /** Leaves fullscreen in the context's activity; true when there was one to leave. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = activityOf(context);
        if (isFullState(activity)) {
            instance().fullscreen.clearFullscreen();
            return true;
        }
        return false;
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
