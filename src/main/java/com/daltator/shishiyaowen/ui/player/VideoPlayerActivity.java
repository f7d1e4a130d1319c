/*
 * Builds a VideoView in code with a MediaController, takes the url from the intent data or else
 * from the "uri" extra, and starts playback at once. An optional "title" extra becomes the window
 * title. onPause pauses a running video, and onDestroy stops it before the activity is torn down.
 */
package com.daltator.shishiyaowen.ui.player;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays one video full screen (OpenHandler.openVideoPlayer). The url comes as the intent data and
 * in the "uri" extra, the caption in "title".
 */
public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * Protected so that subclasses can reach the view; it is null until onCreate has run past
     * super.onCreate.
     */
    protected VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        Uri uri = getIntent().getData();
        // The intent data wins; the extra is read only when there is no data.
        if (uri == null && !TextUtils.isEmpty(getIntent().getStringExtra("uri"))) {
            uri = Uri.parse(getIntent().getStringExtra("uri"));
        }
        videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        // With no url the activity shows an empty player and nothing starts.
        if (uri != null) {
            videoView.setVideoURI(uri);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Playback stops before super.onDestroy so that the player is released while the
            // activity still exists.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
