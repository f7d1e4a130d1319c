/*
 * Binds a Content item to a list row that plays its video in place. onBind fills the title,
 * duration, source and date, loads the cover, and rebuilds the player options for this item and
 * list position on every bind. The playback callbacks keep the sound icon in step with the shared
 * mute flag. When preparation starts, they call getVideoContentById, which sends
 * Api.getVideoContentById for the bound item and toasts the points parsed from the reply. A
 * mobile-network overlay, sized in the constructor, is shown by can4GPlay when the connection is
 * mobile and playback has not been allowed; its two buttons, bound through @Event, store the
 * choice in ConfigKeep.
 */
package com.daltator.shishiyaowen.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Type;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.DeviceUtils;
import com.daltator.shishiyaowen.utils.NetUtils;
import com.daltator.shishiyaowen.utils.NetworkType;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoPlayerShortBigViewHolder  extends RecyclerItemBaseHolder {
    /**
     * Passed to setPlayTag together with the row's position, so the player's playback can be
     * matched to this holder type and row.
     */
    public static final String TAG = VideoPlayerShortBigViewHolder.class.getSimpleName();

    private Context mContext;
    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.rel_net_mobile_layout)
    private RelativeLayout relNetMobileLayout;

    @ViewInject(R.id.tv_day)
    private TextView publish_time; // 日期
    @ViewInject(R.id.tv_source)
    private TextView tv_source;

    @ViewInject(R.id.tv_time) // 播放时间
    private TextView tv_duration;

    GSYVideoOptionBuilder gsyVideoOptionBuilder;
    /**
     * Last bound item, read later by getVideoContentById when playback starts; it is set at the
     * top of onBind, before the options that trigger that callback are built.
     */
    private Content mContent;

    public VideoPlayerShortBigViewHolder(View itemView, Context context, View.OnClickListener clickListener) {
        super(itemView);
        mContext = context;
        x.view().inject(this, itemView);
        // 创建option
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        // The cast needs the overlay's parent to be a RelativeLayout. The height is a 16:9 frame
        // at full screen width, e.g. a 1080 px screen gives 1080 * 9 / 16 = 607 px, since integer
        // division drops the .5.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) relNetMobileLayout.getLayoutParams();
        int w2 = DeviceUtils.getScreenWidth(mContext);
        int h = w2 * 9 / 16;
        params2.height = h;
        relNetMobileLayout.setLayoutParams(params2);

    }

    public void onBind(final Content content, final int position) {
        mContent = content;
        if (gsyVideoPlayer != null){
            // Re-shows the cover thumbnail layout on each bind so a reused row starts from its
            // cover.
            gsyVideoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
        }
        title.setText(content.getTitle());
        String duration_time = content.getDuration();
        if(TextUtils.isEmpty(duration_time)){
            // INVISIBLE, not GONE, keeps the duration label's space when there is no duration.
            tv_duration.setVisibility(View.INVISIBLE);
        }else{
            tv_duration.setText(""+duration_time); // 播放时长
            tv_duration.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(content.getSource())){
            tv_source.setText(content.getSource());
            tv_source.setVisibility(View.VISIBLE);
        }else{
            tv_source.setVisibility(View.GONE);
        }

        publish_time.setVisibility(View.VISIBLE);
        // Live rooms, votes and activities show their start time; every other type shows its
        // publish time, both shortened by Utils.cutDate.
        if(content.getType() == Type.LIVEROOM || content.getType() == Type.VOTE || content.getType() == Type.ACTIVITY ){
            publish_time.setText(Utils.cutDate(content.getStartTime()));
        }else {
            publish_time.setText(Utils.cutDate(content.getPublishTime()));
        }

        String imgurl = content.getImgUrl();
        // The 16 and 9 passed here are the same ratio used for the overlay height.
        gsyVideoPlayer.loadCoverImage(imgurl, R.mipmap.common_default_bg, 16, 9);
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // A missing PlayInfoBean leaves the url as an empty string rather than null.
        String playUrl = "";
        if(playInfoBean != null){
            playUrl = playInfoBean.getPlayUrl();
        }
        // The same builder is reused across binds; each setter overwrites the previous item's
        // value, and build applies the whole set to this row's player.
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
                .setAutoFullWithSize(true)//自动横屏
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                         // Runs each time this item starts preparing, using whatever mContent
                         // holds at that moment.
                         getVideoContentById();
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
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
                        // Copies the title delivered as objects[0] into the title view of the
                        // current player, which during full screen is a separate player instance.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);

        // Inside the list the player shows only its start button; the title lives in the row's own
        // TextView and there is nothing to go back to.
        gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player full screen instead of using its default button action.
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        // One listener opens this bind's content from both the cover and the title; it captures
        // the final content parameter, not mContent.
        View.OnClickListener opencontentlistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(mContext, content);
            }
        };
        gsyVideoPlayer.getThumbImageViewLayout().setOnClickListener(opencontentlistener);
        title.setOnClickListener(opencontentlistener);
        // Either way the duration label is hidden: INVISIBLE while the bottom controls are shown,
        // GONE once they are hidden.
        gsyVideoPlayer.setmBottomLayoutShowListener(new SampleCoverVideo.BottomLayoutShowListener() {
            @Override
            public void bottomLayout(View view, boolean isShow) {
                if (isShow) {
                    tv_duration.setVisibility(View.INVISIBLE);
                } else {
                    tv_duration.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showSoundBtn() {
        // The mute flag lives in the shared GSYVideoManager, so the icon follows the global
        // setting rather than this row.
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }
    }

    /**
     * 全屏
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // The two true flags are the action-bar and status-bar arguments of startWindowFullscreen.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }


    /**
     * 是否可以移动网络播放
     */
    public boolean can4GPlay() {
        // A stored allowance wins over the network check. For example, not allowed on MOBILE shows
        // the overlay and returns false, while not allowed on Wi-Fi hides it and returns true.
        boolean isAllow4GPlay = ConfigKeep.isAllow4GPlay(false);
        NetworkType networkType = NetUtils.getNetworkType(mContext);
        if (isAllow4GPlay) {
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

    /**
     * 点击继续 or 取消
     *
     * @param view
     */
    @Event({R.id.tv_canle_net, R.id.tv_play_net})
    private void onClickNetPlay(View view) {
        // The overlay is hidden first for either button. Cancel stores false, so a later can4GPlay
        // on mobile shows it again; continue stores true and then starts playback.
        relNetMobileLayout.setVisibility(View.GONE);
        if (view.getId() == R.id.tv_canle_net) {
            ConfigKeep.setAllow4GPlay(false);
        } else if (view.getId() == R.id.tv_play_net) {
            ConfigKeep.setAllow4GPlay(true);
            if (gsyVideoPlayer != null) {
                // can4GPlay re-reads the stored setting and hides the overlay before
                // startPlayLogic runs.
                if (!can4GPlay()) {
                    return;
                }
                gsyVideoPlayer.startPlayLogic();
                tv_duration.setVisibility(View.GONE);
            }
        }
    }
    private void getVideoContentById(){
        // Needs a bound item and a positive content id; an id of 0, for instance, returns before
        // any request is sent.
        if(mContent == null){
            return;
        }
        int contentId = mContent.getContentId();
        int countId = mContent.getCountId();
        int fromFlagId = mContent.getFromFlag();
        if(contentId <= 0){
            return;
        }
        Api.getVideoContentById(contentId, countId, fromFlagId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The toast is skipped when mContext is null. Errors, cancellation and finish are
                // ignored, so a failed request shows nothing.
                if (mContext != null) {
                    String toolstip = mContext.getString(R.string.look_content);
                    // The reply string is handed to JsonParser, and the points it returns go into
                    // the custom toast next to the look-content text.
                    int point = JsonParser.getPoints(result);
                    ToastUtils.showToastCustom(toolstip, point);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
