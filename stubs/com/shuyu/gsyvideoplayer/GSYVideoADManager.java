// Stand-in for GSYVideoPlayer (not served): the manager of ad players. The app plays no ads
// through it, so it only holds the player it was given, released on request.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoADManager {

    private static GSYBaseVideoPlayer current;

    public static void setCurrent(GSYBaseVideoPlayer player) {
        current = player;
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.onVideoRelease();
            current = null;
        }
    }
}
