/*
 * Binds one video post from the medical circle feed into a list row. It fills the author, summary,
 * date and counter views, then uses a builder to set up the embedded GSY video player on every
 * bind. Taps on the cover open the post detail, and taps on the author area open that author's
 * page. Playback on a mobile network is gated by a stored 4G permission: can4GPlay shows or hides
 * an overlay, and the overlay's two buttons record the user's choice.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.video.viewholder.RecyclerItemBaseHolder;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.NetUtils;
import com.daltator.shishiyaowen.utils.NetworkType;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.daltator.shishiyaowen.view.RatioImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 自定义播放视频viewholder
 */
public class CircleVideoPlayerViewHolder extends RecyclerItemBaseHolder {
    /**
     * Passed to the player as its play tag together with the row position, so playback can be
     * matched to this list item.
     */
    public static final String TAG = CircleVideoPlayerViewHolder.class
            .getSimpleName();
    /**
     * Used for image loading, the fullscreen window, the network check and opening other screens.
     */
    private Context mContext;
    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.tv_day_time)
    private TextView publish_time;
    @ViewInject(R.id.rel_userpb)
    private RelativeLayout rel_userpb;
    @ViewInject(R.id.iv_photo)
    private RatioImageView iv_photo;
    @ViewInject(R.id.tv_count_comment)
    private TextView tv_count_comment;
    @ViewInject(R.id.tv_look_num)
    private TextView tv_look_num;
    @ViewInject(R.id.tv_zan_num)
    private TextView tv_zan_num;
    @ViewInject(R.id.ff_layout)
    private FrameLayout FFLayout;
    /**
     * Overlay asking whether to play on mobile data. It is shown only by can4GPlay and hidden by
     * either of its buttons.
     */
    @ViewInject(R.id.rel_net_mobile_layout)
    private RelativeLayout relNetMobileLayout;
    /**
     * One builder per holder, reused across binds. Each onBind sets the url, position and callback
     * again before build applies them to the player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public CircleVideoPlayerViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
        // Injection must run before FFLayout and the other injected views are touched below.
        x.view().inject(this, itemView);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Keeps the video frame at the 16 by 9 proportion passed here.
        ViewUtils.setViewRate(FFLayout, 16, 9);
    }

    /**
     * Called for each row bind. Because holders are recycled, every view and listener is set again
     * from the new bean rather than kept from an earlier item.
     */
    public void onBind(CircleBean data, int position) {
        GlideUtils.loaderCircleCropImagePhoto(mContext, "", tv_image_photo);
        if (gsyVideoPlayer != null) {
            gsyVideoPlayer.getThumbImageViewLayout().setVisibility(
                    View.VISIBLE);
            gsyVideoPlayer.setBottomTitle(data.getTitle());
        }
        ViewUtils.commentAcountShowCircle(data.getCommentCount(), tv_count_comment);
        // Counts get a fixed suffix, so a play count of 12 shows as "12 阅读".
        tv_look_num.setText(data.getPlayCount() + " 阅读");
        tv_zan_num.setText(data.getTopCount() + " 点赞");
        this.tv_info.setText(data.getSummary());
        publish_time.setText(Utils.cutDate(data.getPublishTime()));
        tv_name.setText(data.getEditorName());
        final String thumbImageUrl = data.getImgUrl();
        // The cover comes from the post's image url, with the common default background used as
        // the placeholder.
        gsyVideoPlayer.loadCoverImage(thumbImageUrl,
                R.mipmap.common_default_bg);
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        final String url = data.getPlayInfoBean().getPlayUrl();
        // Touch gestures are off in the list, and the player does not cache while playing.
        // Landscape auto-rotation, the fullscreen lock and the Wi-Fi tip are on, and the row
        // position is recorded for tracking.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(url)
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
                    // Each of these callbacks refreshes the sound button icon, because the mute
                    // flag lives in the shared GSYVideoManager and can change while playing or
                    // switching to fullscreen.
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
                        // The fullscreen title is taken from the first extra argument the player
                        // passes with this event.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);
        // In the list the start button stays visible while the title and back button are hidden.
        gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the default fullscreen handling with resolveFullBtn.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        gsyVideoPlayer.isInPlayingState();
        View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleBean itemData = (CircleBean) view.getTag();
                OpenHandler.openNewsCirCleDetailActivity(mContext, itemData.getContentId(), itemData.getType());
            }
        };
        // The bean is stored as a view tag, so the shared listener reads whichever post is
        // currently bound to this row.
        gsyVideoPlayer.getThumbImageViewLayout().setTag(data);
        gsyVideoPlayer.getThumbImageViewLayout().setOnClickListener(mOnItemClickListener);
        rel_userpb.setTag(data);
        rel_userpb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CircleBean curCircle = (CircleBean) view.getTag();
                // A missing tag skips navigation; otherwise the author page is opened by editor
                // name.
                if (curCircle != null) {
                    // 打开我关注页面
                    OpenHandler.openUserCenterAtttionDetailActivity(mContext, curCircle.getEditorName());
                }
            }
        });
    }


    /**
     * Opens the player in a fullscreen window; the two true flags ask it to hide the action bar
     * and the status bar.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    private void showSoundBtn() {
        // The global mute flag picks the icon: muted shows the no-sound image, otherwise the voice
        // image.
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }
    }

    @Event(value = {R.id.tv_play_net, R.id.tv_canle_net})
    private void onClickNetPlay(View view) {
        // Either button dismisses the overlay first. Cancel stores that 4G playback is refused,
        // and play stores that it is allowed.
        relNetMobileLayout.setVisibility(View.GONE);
        if (view.getId() == R.id.tv_canle_net) {
            ConfigKeep.setAllow4GPlay(false);
        } else if (view.getId() == R.id.tv_play_net) {
            ConfigKeep.setAllow4GPlay(true);
            if (gsyVideoPlayer != null)  {//设置以后还需要判断现在是不是可以播放了
                // The permission was just set to true, so can4GPlay takes its allow branch, hides
                // the overlay and returns true, and playback starts.
                if (!can4GPlay()) {
                    return;
                }
                gsyVideoPlayer.startPlayLogic();
            }
        }
    }

    /**
     * Returns false only when 4G is not allowed and the network type is MOBILE, in which case it
     * shows the overlay. For example, with allow false on a Wi-Fi network it hides the overlay and
     * returns true.
     */
    public boolean can4GPlay() {
        boolean allow = ConfigKeep.isAllow4GPlay(false);
        NetworkType netType = NetUtils.getNetworkType(mContext);
        if (allow)
            relNetMobileLayout.setVisibility(View.GONE);
        else if (netType == NetworkType.MOBILE) {
            relNetMobileLayout.setVisibility(View.VISIBLE);
            return false;
        } else {
            relNetMobileLayout.setVisibility(View.GONE);
        }
        return true;
    }

}
