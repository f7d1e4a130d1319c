/*
 * A FrameLayout that stacks a VideoView, a one-line bullet text and a bottom bar of text buttons.
 * Most buttons just forward to their own optional listener, and nothing happens while that
 * listener is unset; the bullet button toggles the bullet line itself. setLiveRoom loads the
 * content's related play url, setLiveBtnNumber writes counters into three buttons, and
 * showFlowerOrReward turns a json message into a bullet line. Pausing and destroying the host stop
 * the video through the life-cycle callbacks. Orientation changes are reported through
 * FullScreenListener, and the back key in landscape only rotates back to portrait.
 */
package com.daltator.shishiyaowen.ui.player;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.base.OnClickBackKeyListener;
import com.daltator.shishiyaowen.ui.base.OnLifeCycleChangeListener;
import com.daltator.shishiyaowen.ui.liveroom.bullet.BulletInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older live-room player (LiveRoomTemplateActivity): a video view with the room's action
 * buttons (info, share, reward, flower, like, bullet) and a bullet line. It follows the host
 * activity's life cycle and back key through the listeners the activity registers it as.
 */
public class VideoPlayer extends FrameLayout implements OnLifeCycleChangeListener, OnClickBackKeyListener {

    /**
     * Stored by setType; the default is VOD.
     */
    public enum TYPE {
        LIVE_ROOM, VOD
    }

    /**
     * Called when the VideoView reports that the video reached its end.
     */
    public interface OnPlayCompletionListener {
        void onPlayCompletion();
    }

    /**
     * Each interface from here down belongs to one button of the bottom bar and is called only
     * when that button is tapped and a listener is set.
     */
    public interface OnShowLiveInfoListener {
        void onShowLiveInfo();
    }

    public interface OnPageVideoShareListener {
        void onShare();
    }

    public interface OnPageVideoRewardListener {
        void onReward();
    }

    public interface OnPageVideoFlowerListener {
        void onFlower();
    }

    public interface OnPageVideoZanListener {
        void onZan();
    }

    public interface OnPageVideoBulletListener {
        void writeBullet();
    }

    /**
     * Shows the latest bullet (弹幕) line over the video.
     */
    public static class BulletView extends TextView {
        public BulletView(Context context) {
            super(context);
        }

        public void setFullScreen(boolean isFullScreen) {
            // Sizes are in sp, the unit TextView.setTextSize uses by default.
            setTextSize(isFullScreen ? 18 : 14);
        }

        public void addBullet(String text) {
            // Replaces the text instead of appending, so only the latest line is visible.
            setText(text);
        }
    }

    private VideoView videoView;
    /**
     * Public so that callers can reach the bullet controls directly, for example to hide them.
     */
    public View bullet_btn;
    public View bullet_comment;
    public BulletView bullet_view;
    private TextView flowerBtn;
    private TextView rewardBtn;
    private TextView zanBtn;

    private TYPE type = TYPE.VOD;
    /**
     * Saved by setLiveRoom even when null or without a url.
     */
    private Content content;
    private FullScreenListener fullScreenListener;
    private OnPlayCompletionListener onPlayCompletionListener;
    private OnShowLiveInfoListener onShowLiveInfoListener;
    private OnPageVideoShareListener shareListener;
    private OnPageVideoRewardListener rewardListener;
    private OnPageVideoFlowerListener flowerListener;
    private OnPageVideoZanListener zanListener;
    private OnPageVideoBulletListener bulletListener;

    public VideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Children are added in drawing order: video first, then the bullet line, then the button bar,
     * so the later ones lie on top of the video.
     */
    private void init(Context context) {
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (onPlayCompletionListener != null) {
                    onPlayCompletionListener.onPlayCompletion();
                }
            }
        });

        bullet_view = new BulletView(context);
        addView(bullet_view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addButton(bar, "简介").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShowLiveInfoListener != null) onShowLiveInfoListener.onShowLiveInfo();
            }
        });
        addButton(bar, "分享").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) shareListener.onShare();
            }
        });
        // The reward, flower and like buttons are kept in fields because setLiveBtnNumber rewrites
        // their labels.
        rewardBtn = addButton(bar, "打赏");
        rewardBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardListener != null) rewardListener.onReward();
            }
        });
        flowerBtn = addButton(bar, "送花");
        flowerBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowerListener != null) flowerListener.onFlower();
            }
        });
        zanBtn = addButton(bar, "赞");
        zanBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zanListener != null) zanListener.onZan();
            }
        });
        bullet_btn = addButton(bar, "弹幕");
        bullet_comment = addButton(bar, "写弹幕");
        bullet_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bulletListener != null) bulletListener.writeBullet();
            }
        });
        // Unlike the other buttons this one has no listener; it only shows or hides the bullet
        // line.
        bullet_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bullet_view.setVisibility(bullet_view.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    private TextView addButton(LinearLayout bar, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        // Padding is in raw pixels, so it looks smaller on dense screens.
        button.setPadding(12, 8, 12, 8);
        bar.addView(button);
        return button;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    /**
     * Sets up the room's video (its related play url) and starts it when autoPlay is true.
     */
    public void setLiveRoom(Content content, boolean autoPlay) {
        this.content = content;
        // With no content or no url the player is left as it was; an earlier video stays loaded.
        if (content == null || TextUtils.isEmpty(content.getRelatedVideoPlayUrl())) {
            return;
        }
        videoView.setVideoURI(Uri.parse(content.getRelatedVideoPlayUrl()));
        if (autoPlay) {
            videoView.start();
        }
    }

    /**
     * Example: setLiveBtnNumber(3, 1, 12) labels the buttons "送花 3", "打赏 1" and "赞 12".
     */
    public void setLiveBtnNumber(int flowerTimes, int donationTimes, int topTimes) {
        flowerBtn.setText("送花 " + flowerTimes);
        rewardBtn.setText("打赏 " + donationTimes);
        zanBtn.setText("赞 " + topTimes);
    }

    /**
     * Shows a flower or reward message (BulletInfo json) on the bullet line as a line of text.
     */
    public void showFlowerOrReward(String json) {
        try {
            JSONObject bullet = new JSONObject(json);
            // Example: {"bulletType": TYPE_FLOWER, "name": "玫瑰", "number": 3} shows "送出 玫瑰 ×3";
            // any other or missing bulletType is treated as a reward, and a missing name shows as
            // empty text.
            if (BulletInfo.TYPE_FLOWER.equals(bullet.optString("bulletType"))) {
                bullet_view.addBullet("送出 " + bullet.optString("name") + " ×" + bullet.optInt("number"));
            } else {
                bullet_view.addBullet("打赏 " + bullet.optString("name"));
            }
        } catch (JSONException e) {
            // Unparsable json is only logged, and the bullet line keeps its previous text.
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without a listener the change is ignored; anything other than landscape counts as
        // portrait.
        if (fullScreenListener == null) return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenListener.Horizontal();
        } else {
            fullScreenListener.vertical();
        }
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setOnPlayCompletionListener(OnPlayCompletionListener listener) {
        this.onPlayCompletionListener = listener;
    }

    public void setOnShowLiveInfoListener(OnShowLiveInfoListener listener) {
        this.onShowLiveInfoListener = listener;
    }

    public void setShareListener(OnPageVideoShareListener listener) {
        this.shareListener = listener;
    }

    public void setRewardListener(OnPageVideoRewardListener listener) {
        this.rewardListener = listener;
    }

    public void setFlowerListener(OnPageVideoFlowerListener listener) {
        this.flowerListener = listener;
    }

    public void setZanListener(OnPageVideoZanListener listener) {
        this.zanListener = listener;
    }

    public void setBulletListener(OnPageVideoBulletListener listener) {
        this.bulletListener = listener;
    }

    @Override
    public void onLifeCycleCreate() {
    }

    @Override
    public void onLifeCycleStart() {
    }

    @Override
    public void onLifeCycleResume() {
    }

    @Override
    public void onLifeCyclePause() {
        // Pauses only a running video, so a second pause call does nothing.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onLifeCycleStop() {
    }

    @Override
    public void onLifeCycleDestroy() {
        // Stops playback and frees the player; setLiveRoom must run again to play anything after
        // this.
        videoView.stopPlayback();
    }

    /**
     * Back in landscape returns to portrait instead of leaving the room.
     */
    @Override
    public boolean onClickBackKey() {
        // Consumes the key only in landscape and only when the view sits in an Activity; returning
        // false lets the host handle the back key as usual.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && getContext() instanceof android.app.Activity) {
            ((android.app.Activity) getContext()).setRequestedOrientation(
                    android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}
