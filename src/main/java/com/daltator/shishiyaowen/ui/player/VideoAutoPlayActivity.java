package com.daltator.shishiyaowen.ui.player;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * Plays one video that starts by itself (OpenHandler.openAutoVideoPlayer). Besides the url and
 * title it gets the video size (video_width, video_height): a wider-than-high video turns the
 * screen to landscape.
 */
public class VideoAutoPlayActivity extends VideoPlayerActivity {

    private int videoWidth;
    private int videoHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        videoWidth = getIntent().getIntExtra("video_width", 0);
        videoHeight = getIntent().getIntExtra("video_height", 0);
        if (videoWidth > videoHeight) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
    }
}
