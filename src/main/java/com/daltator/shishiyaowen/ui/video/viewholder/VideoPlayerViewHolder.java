/*
 * Binds one news item to a list row with an inline GSY player, a duration label, a comment count
 * and a share button. The constructor sets the frame to 16:9 and wires the caller's click listener
 * to the share and comment views; onBind tags the share view with the item, loads the cover into a
 * holder-owned ImageView, and builds the stored options onto the player with that view as its
 * thumbnail. Clicks on the cover or the title open the item, the full-screen button opens
 * landscape directly, and a bottom-bar listener toggles the duration label.
 */
package com.daltator.shishiyaowen.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.video.bean.PlayInfoBean;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoPlayerViewHolder extends RecyclerItemBaseHolder {
    @ViewInject(R.id.video_player)
     SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.ff_layout)
    private FrameLayout FFLayout;

    public static final String TAG = VideoPlayerViewHolder.class.getSimpleName();

    /**
     * Both fields are injected from R.id.tv_duration, so they refer to the same label: onBind
     * fills it through durationTV and the bottom-bar listener toggles it through tv_duration.
     */
    @ViewInject(R.id.tv_duration)
    private TextView durationTV;
    @ViewInject(R.id.tv_duration)
    private TextView tv_duration;
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.tv_share)
    private TextView share;
    @ViewInject(R.id.tv_comment)
    private TextView commentAcountTV;
    ImageView imageView;
    private Context mContext;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VideoPlayerViewHolder(View view, Context context, View.OnClickListener listener) {
        super(view);
        this.mContext = context;
        x.view().inject(this, view);
        // The thumbnail view belongs to the holder and is reused for every item bound to this row.
        imageView = new ImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        ViewUtils.setViewRate(FFLayout, 16, 9);
        // A null listener leaves share and comment without click handling; the same listener
        // serves both views.
        if (listener != null) {
            share.setOnClickListener(listener);
            commentAcountTV.setOnClickListener(listener);
        }
    }

    @Override
    public void onBind(final Content content, int position) {
        title.setText("" + content.getTitle());
        // The item is stored as the share view's tag so the shared click listener can get back the
        // item it was clicked for.
        share.setTag(content);
        int commentCount = content.getCommentCount();
        String duration = content.getDuration();
        if (TextUtils.isEmpty(duration)) {
            durationTV.setVisibility(View.INVISIBLE);
        } else {
            durationTV.setText("" + duration);
            durationTV.setVisibility(View.VISIBLE);
        }
        ViewUtils.commentAcountShow(commentCount, commentAcountTV);

        final String thumb = content.getImgUrl();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Center crop, the default background as placeholder and no fade, so a recycled row shows
        // the placeholder at once and then the new cover.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.common_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);

        Glide.with(mContext).load(thumb)
                .apply(options)
                .into(imageView);
        // Android lets a view have only one parent, so the reused thumbnail is detached from its
        // last parent before it is handed to the player again.
        if (imageView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) imageView.getParent();
            viewGroup.removeView(imageView);
        }
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        // With no PlayInfoBean the URL stays an empty string, so the builder never receives null.
        String playUrl = "";
        if (playInfoBean != null)
            playUrl = playInfoBean.getPlayUrl();
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        // The play tag and the adapter position go to the player together so the playing stream
        // can be matched to this row; gestures are off and nothing is cached while playing.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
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
                        // The sound icon is refreshed on prepare and on each full-screen change so
                        // it follows the global mute flag.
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
                        // full-screen title.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);

        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        // The click listener is set on the current player's cover layout, the player that
        // getCurrentPlayer returns at bind time.
        GSYBaseVideoPlayer currentPlayer = gsyVideoPlayer.getCurrentPlayer();
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        };
        currentPlayer.getThumbImageViewLayout().setOnClickListener(clickListener);
        title.setOnClickListener(clickListener);
        gsyVideoPlayer.setmBottomLayoutShowListener(new SampleCoverVideo.BottomLayoutShowListener() {
            @Override
            public void bottomLayout(View layout, boolean ishow) {
                // The label is hidden while the bottom bar shows and shown again when the bar
                // hides.
                if (ishow) {
                    tv_duration.setVisibility(View.INVISIBLE);
                } else {
                    tv_duration.setVisibility(View.VISIBLE);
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

    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
}
