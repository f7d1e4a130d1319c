/*
 * Fills one video card in a list from a CircleBean: counts, summary, date, author, cover image and
 * a player configured through the reused option builder. The player's callbacks keep the mute icon
 * in step with the shared GSYVideoManager state. Tapping the cover opens the item's detail page,
 * and tapping the author area opens the member's user center. can4GPlay and onClickNetPlay
 * together run a mobile-data prompt: can4GPlay shows or hides relNetMobileLayout from the stored
 * preference and the network type, and the prompt's buttons store the user's choice and may start
 * playback.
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
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.ui.video.viewholder.RecyclerItemBaseHolder;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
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

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CircleExchangeVideoPlayerViewHolder extends RecyclerItemBaseHolder implements ImageLoaderInterface {

    /**
     * Given to the builder as the play tag; together with the row position set in onBind, it tells
     * the player library which list row owns the playback.
     */
    public static final String TAG = CircleExchangeVideoPlayerViewHolder.class.getSimpleName();


    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.tv_look_num)
    private TextView tv_look_num;
    @ViewInject(R.id.tv_zan_num)
    private TextView tv_zan_num;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.iv_photo)
    private RatioImageView iv_photo;
    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_count_comment)
    private TextView tv_count_comment;
    @ViewInject(R.id.tv_day_time)
    private TextView publish_time;
    @ViewInject(R.id.ff_layout)
    private FrameLayout FFLayout;
    @ViewInject(R.id.rel_userpb)
    private RelativeLayout rel_userpb;
    /**
     * Prompt overlay for playing on mobile data; only can4GPlay shows it, and can4GPlay or either
     * prompt button hides it.
     */
    @ViewInject(R.id.rel_net_mobile_layout)
    private RelativeLayout relNetMobileLayout;
    private Context mContext;
    /**
     * Created once per holder and reused on every bind; each onBind overwrites its options before
     * build applies them to gsyVideoPlayer.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public CircleExchangeVideoPlayerViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // The injected fields stay null until this runs, so it must come before FFLayout is used
        // below.
        x.view().inject(this, itemView);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        // Keeps the player frame at 16:9, the same ratio later used to load the cover image.
        ViewUtils.setViewRate(FFLayout, 16, 9);
    }

    /**
     * Rebinds every view from data on each call. It also creates new click listeners and a new
     * player callback each time, so a reused holder never keeps handlers tied to an earlier item.
     */
    public void onBind(CircleBean data, final int position) {
        if (gsyVideoPlayer != null) {
            // Shows the cover thumbnail again, so a holder reused from an earlier bind starts in
            // its cover state.
            gsyVideoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
            gsyVideoPlayer.setBottomTitle(data.getTitle());
        }

        ViewUtils.commentAcountShowCircle(data.getCommentCount(), tv_count_comment);
        tv_look_num.setText(data.getPlayCount() + " 阅读");
        tv_zan_num.setText(data.getTopCount() + " 点赞");
        tv_info.setText(data.getSummary());
        publish_time.setText(Utils.cutDate(data.getPublishTime()));
        tv_name.setText(data.getEditorName());
        // Both values stay empty when the bean carries no PlayInfoBean; the cover load and the
        // builder's URL then receive those empty values.
        String videoUrl = "", imageUrl = "";
        PlayInfoBean playInfoBean = data.getPlayInfoBean();
        if (playInfoBean != null) {
            videoUrl = playInfoBean.getPlayUrl();
            imageUrl = playInfoBean.getSamplePicUrl();
        }
        gsyVideoPlayer.loadCoverImage(imageUrl, R.mipmap.common_default_bg, 16, 9);
        // Turns off in-list touch gestures and caching, enables auto-rotate, landscape lock, the
        // full-screen animation and the Wi-Fi tip, and passes position so the library can match
        // playback to this row.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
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
                        // Refreshes the mute icon once the stream is ready, because the mute flag
                        // is global and may have changed since the row was bound.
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
                        // Uses the first extra callback argument as the full-screen title; if that
                        // argument is not a String, the cast throws.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }


                }).build(gsyVideoPlayer);
        // These visibility changes come after build(...), so they decide how the start button,
        // title and back button look in the inline row.
        gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the player's own full-screen handling with resolveFullBtn on this holder's
        // player.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });

        gsyVideoPlayer.isInPlayingState();
        View.OnClickListener listenClickMore = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is read from the view's tag, which is set just below from this bind's
                // data, so a tap opens the item the row currently shows.
                CircleBean newsDetailBean = (CircleBean) view.getTag();
                OpenHandler.openMyExchangeDetailActivity(mContext, newsDetailBean.getId());
            }
        };
        gsyVideoPlayer.getThumbImageViewLayout().setTag(data);
        gsyVideoPlayer.getThumbImageViewLayout().setOnClickListener(listenClickMore);


        String memberLogo = data.getMemberResourceUrl();

        // Loads the member's avatar cropped to a circle.
        GlideUtils.loaderCircleCropImagePhoto(mContext, memberLogo, tv_image_photo);


        rel_userpb.setTag(data);
        rel_userpb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null tag makes the tap do nothing rather than open a user center with no
                // member.
                CircleBean circleBean = (CircleBean) view.getTag();
                if (circleBean != null) {
                    OpenHandler.openUserCenterDetailActivity(mContext, circleBean.getMemberId());
                }
            }
        });

    }

    /**
     * Switches the player to window fullscreen, hiding the action bar and status bar.
     *
     * @param gsyVideoPlayer
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.startWindowFullscreen(mContext, true, true);

    }

    /**
     * Chooses the sound-button icon from GSYVideoManager's global mute flag. It is called on
     * prepare, enter full screen and quit full screen, so the icon follows that shared flag.
     */
    private void showSoundBtn() {
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }

    }

    /**
     * xUtils binds this to both buttons on the mobile-data prompt. Either button hides the prompt
     * first. Cancel stores false. Play stores true, then checks can4GPlay again and starts
     * playback only if that check passes.
     */
    @Event(value = {R.id.tv_canle_net, R.id.tv_play_net})
    private void onClickNetPlay(View view) {
        relNetMobileLayout.setVisibility(View.GONE);
        if (view.getId() == R.id.tv_canle_net) {
            ConfigKeep.setAllow4GPlay(false);

        } else if (view.getId() == R.id.tv_play_net) {
            ConfigKeep.setAllow4GPlay(true);

            if (gsyVideoPlayer != null) {
                if (!can4GPlay()) {
                    return;
                }
                gsyVideoPlayer.startPlayLogic();
            }

        }
    }

    /**
     * Returns true and hides the prompt when the stored flag, read with a default of false, allows
     * mobile playback. When it does not, MOBILE shows the prompt and returns false, and any other
     * network type hides it and returns true. Example: flag false on MOBILE gives false with the
     * prompt visible; flag false on Wi-Fi gives true.
     */
    public boolean can4GPlay() {
        boolean allow4GPlay = ConfigKeep.isAllow4GPlay(false);
        NetworkType type = NetUtils.getNetworkType(mContext);
        boolean can = true;
        if (allow4GPlay) {
            relNetMobileLayout.setVisibility(View.GONE);
            can = true;
        } else {
            if (type == NetworkType.MOBILE) {
                relNetMobileLayout.setVisibility(View.VISIBLE);
                can = false;
            } else {
                relNetMobileLayout.setVisibility(View.GONE);
                can = true;
            }
        }

        return can;
    }

}
