/*
 * Binds one news item to a list row that plays short video inline through a GSY player. The
 * constructor sizes the row and the mobile-data prompt to 16:9, and onBind fills the title,
 * duration, source and date labels, loads the cover, and rebuilds the holder's option builder onto
 * the player for the item's stream. Clicks on the cover or the title open the item through
 * OpenHandler, while the full-screen button goes straight to landscape. can4GPlay and the two
 * prompt buttons share the stored 4G-play setting and the prompt overlay: the overlay shows only
 * on mobile data while that setting is off, and choosing play stores the setting and starts
 * playback.
 */
package com.daltator.shishiyaowen.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.DeviceUtils;
import com.daltator.shishiyaowen.utils.NetUtils;
import com.daltator.shishiyaowen.utils.NetworkType;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoPlayerShortViewHolder extends RecyclerItemBaseHolder {
    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.rel_layout)
    private RelativeLayout rel_layout;
    @ViewInject(R.id.rel_net_mobile_layout)
    private RelativeLayout relNetMobileLayout;

    public static final String TAG = VideoPlayerShortViewHolder.class.getSimpleName();

    @ViewInject(R.id.tv_time)
    private TextView tv_duration;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_source)
    private TextView tv_source;
    @ViewInject(R.id.tv_day)
    private TextView publish_time;
    private Context mContext;
    /**
     * One builder per holder, reused on every bind; each bind sets all of its options again and
     * builds them onto the same player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VideoPlayerShortViewHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        // Fills every @ViewInject field and registers the @Event handler below from this row's
        // view, so it must run before any of those fields is used.
        x.view().inject(this, view);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        ViewUtils.setViewRate(rel_layout, 16, 9);
        //处理播放前的弹框与自定义的一致
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relNetMobileLayout.getLayoutParams();
        int screenWidth = DeviceUtils.getScreenWidth(context);
        // Matches the prompt to the player's 16:9 area, e.g. a 1080-pixel-wide screen gives 1080 *
        // 9 / 16 = 607 after integer division.
        layoutParams.height = screenWidth * 9 / 16;
        relNetMobileLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onBind(final Content content, int position) {
        // A recycled row starts from the cover state again, whatever the previous item left
        // showing.
        if (gsyVideoPlayer != null)
            gsyVideoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
        title.setText(content.getTitle());
        String duration = content.getDuration();
        Log.e("KL  ", String.valueOf(duration));
        // A null or empty duration hides the label with INVISIBLE, which keeps its space, whereas
        // an empty source below uses GONE and collapses it.
        if (TextUtils.isEmpty(duration)) {
            tv_duration.setVisibility(View.INVISIBLE);
        } else {
            tv_duration.setText("" + duration);
            tv_duration.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content.getSource())) {
            tv_source.setText(content.getSource());
            tv_source.setVisibility(View.VISIBLE);
        } else {
            tv_source.setVisibility(View.GONE);
        }

        publish_time.setVisibility(View.VISIBLE);
        if (content.getType() == Type.LIVEROOM || content.getType() == Type.VOTE || content.getType() == Type.ACTIVITY) {//直播 投票 活动要显示开始时间
            publish_time.setText(Utils.cutDate(content.getStartTime()));
        } else
            publish_time.setText(Utils.cutDate(content.getPublishTime()));

        final String thumb = content.getImgUrl();
        gsyVideoPlayer.loadCoverImage(thumb, R.mipmap.common_default_bg);
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // With no PlayInfoBean the URL stays an empty string, so the builder never receives null.
        String playUrl = "";
        if (playInfoBean != null)
            playUrl = playInfoBean.getPlayUrl();
        // Gestures are off and nothing is cached while playing; the play tag and the adapter
        // position go to the player together so the playing stream can be matched to this row.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(playUrl)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                        // The sound icon is refreshed on prepare and on each full-screen change,
                        // because the icon shown must follow the global mute flag after the player
                        // view changes.
                        showSoundBtn();
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        showSoundBtn();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        showSoundBtn();
                        // The first extra callback argument is cast to String and shown as the
                        // title of the full-screen player.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);
        // In list mode only the start button shows; the title and back button are hidden, and the
        // title text reappears only in full screen through the callback above.
        gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // One listener serves both the cover and the title, so either opens the same item.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        };
        gsyVideoPlayer.getThumbImageViewLayout().setOnClickListener(clickListener);
        title.setOnClickListener(clickListener);
        gsyVideoPlayer.setmBottomLayoutShowListener(new SampleCoverVideo.BottomLayoutShowListener() {
            @Override
            public void bottomLayout(View layout, boolean ishow) {
                // Both branches hide the duration label while the bottom bar changes; INVISIBLE
                // keeps the label's space, GONE drops it.
                if (ishow) {
                    tv_duration.setVisibility(View.INVISIBLE);
                } else {
                    tv_duration.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reads the mute flag from the GSYVideoManager singleton, so every player built here shows the
     * same state.
     */
    private void showSoundBtn() {
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }
    }

    /**
     * Replaces the player's own full-screen handling and always opens the window full screen.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * 列表是否可以播放4G  为true可播不要判断原来的流量
     */
    public boolean can4GPlay() {
        // Three cases: setting allowed gives true with the prompt hidden; setting off on MOBILE
        // gives false with the prompt shown; setting off on any other network gives true with the
        // prompt hidden.
        boolean allowed = ConfigKeep.isAllow4GPlay(false);
        NetworkType networkType = NetUtils.getNetworkType(mContext);
        if (allowed) {
            relNetMobileLayout.setVisibility(View.GONE);
            return true;
        } else if (networkType == NetworkType.MOBILE) {
            relNetMobileLayout.setVisibility(View.VISIBLE);
            return false;
        } else {
            relNetMobileLayout.setVisibility(View.GONE);
            return true;
        }
    }

    @Event({R.id.tv_play_net, R.id.tv_canle_net})
    private void onClickNetPlay(View v) {
        relNetMobileLayout.setVisibility(View.GONE);
        if (v.getId() == R.id.tv_canle_net) {
            // Cancel stores the setting as off and only closes the prompt, so the next check on
            // mobile data shows it again.
            ConfigKeep.setAllow4GPlay(false);
        } else if (v.getId() == R.id.tv_play_net) {
            ConfigKeep.setAllow4GPlay(true);
            if (gsyVideoPlayer != null) {
                // The setting was just stored as allowed, so this check takes the first case,
                // hides the prompt and returns true before playback starts.
                if (!can4GPlay()) {
                    return;
                }
                gsyVideoPlayer.startPlayLogic();
                tv_duration.setVisibility(View.GONE);
            }
        }
    }

}
