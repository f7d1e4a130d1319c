/*
 * Binds a CircleBean to a video list item built on the GSY player. onBind fills the text and
 * avatar, picks the play URL and cover (the play info's sample picture overrides the bean's
 * image), then reapplies the holder's single option builder to the player with the list position
 * and a play tag. It also wires the full-screen button, a cover tap that opens a detail page
 * chosen by category type, and, for category type 2 only, a tap on the publisher area that opens
 * that member's page. The mute icon is refreshed on prepare and on full-screen changes. On mobile
 * networks, can4GPlay decides whether to show the prompt, and onClickNetPlay handles its two
 * buttons by storing the choice in ConfigKeep.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

public class CircleUserCenterVideoPlayerViewHolder extends RecyclerItemBaseHolder implements ImageLoaderInterface {

    /**
     * Passed to setPlayTag, so GSYVideoManager can tell players started from this holder type
     * apart.
     */
    public static final String TAG = CircleUserCenterVideoPlayerViewHolder.class.getSimpleName();

    /**
     * The context given at construction is used for image loads, full-screen, opening activities
     * and the network check.
     */
    private Context mContext;

    /**视频播放器*/
    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;

    /**
     * Created once per holder and reused on every onBind; each build call applies the builder's
     * current settings to gsyVideoPlayer.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    //标题
    @ViewInject(R.id.tv_title_text)
    private TextView title;

    //发布时间
    @ViewInject(R.id.tv_day_time)
    private TextView publish_time;

    @ViewInject(R.id.tv_look_num)
    private TextView tv_look_num;
    @ViewInject(R.id.tv_zan_num)
    private TextView tv_zan_num;

    @ViewInject(R.id.tv_image_photo)
    private ImageView tv_image_photo;


    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;

    @ViewInject(R.id.tv_count_comment)
    private TextView tv_count_comment;
    @ViewInject(R.id.iv_photo)
    private RatioImageView iv_photo;

    /**整个控件*/
    @ViewInject(R.id.ff_layout)
    private FrameLayout FFLayout;
    /**非wifi环境提示框*/
    @ViewInject(R.id.rel_net_mobile_layout)
    private RelativeLayout relNetMobileLayout;

    @ViewInject(R.id.rel_userpb)
    private RelativeLayout rel_userpb;

    public CircleUserCenterVideoPlayerViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;

        x.view().inject(this,itemView);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

        //设置自定义视频比例大小
        ViewUtils.setViewRate(FFLayout, 16, 9);
    }
    //设置内容布局
    public void onBind(CircleBean circleBean, int position) {

        //设置用户头像
        String memberResourceUrl = circleBean.getMemberResourceUrl();
        //设置用户头像
        GlideUtils.loaderCircleCropImagePhoto(mContext,memberResourceUrl,tv_image_photo);

        title.setText(circleBean.getTitle());
        //显示评论数
        ViewUtils.commentAcountShowCircle(circleBean.getCommentCount(),tv_count_comment);
        tv_look_num.setText(circleBean.getPlayCount()+" 阅读");
        tv_zan_num.setText(circleBean.getTopCount()+" 点赞");

        tv_info.setText(circleBean.getSummary());
        tv_name.setText(circleBean.getEditorName());

        //请求头
        Map<String, String> header = new HashMap<>();
        // A new header map goes with each bind's play request through setMapHeadData.
        header.put("ee","33");

        PlayInfoBean playInfoBean = circleBean.getPlayInfoBean();
        // When the bean has no play info, url stays null and the builder receives a null source.
        String url = null;
        String imgUrl = circleBean.getImgUrl();
        //判断视频信息是否为空
        if (null!=playInfoBean){
            //判断视频播放地址
            url = playInfoBean.getPlayUrl();
            //判断视频封面图链接是否为空
            if (!TextUtils.isEmpty(playInfoBean.getSamplePicUrl())){
                // The sample picture replaces the bean's image only when it is non-empty, e.g.
                // imgUrl "a" with sample "" keeps "a", while sample "b" gives "b".
                imgUrl = playInfoBean.getSamplePicUrl();
            }
        }

        //加载封面图
        gsyVideoPlayer.loadCoverImage(imgUrl, R.mipmap.common_default_bg, 16, 9);

        //内置封面播放器build配置
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(url) //设置播放源
                .setCacheWithPlay(false)//是否边缓存边播放
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(TAG)
                .setMapHeadData(header) //设置的hander
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)//全屏按钮
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)//退出全屏按钮
                .setAutoFullWithSize(true)//竖屏全屏时，是否是适配宽播放.true才有竖屏全屏
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                        //显示声音按钮;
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
                        // The first extra callback argument is cast to String and used as the
                        // full-screen title.
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }


                })
                .build(gsyVideoPlayer);
        //显示起始按钮
        gsyVideoPlayer.getStartButton().setVisibility(View.VISIBLE);
        //隐藏标题图标
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏标题返回按钮
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //全屏按钮监听
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The default full-screen click handling is replaced by a call into this
                    // holder's resolveFullBtn.
                    resolveFullBtn(gsyVideoPlayer);
            }
        });
        //是否正在播放
        gsyVideoPlayer.isInPlayingState();
            // The bean is read back from the tapped view's tag rather than from the onBind
            // parameter, and the tag is reset on each bind. Category type 1 opens the news detail
            // with contentId and type; any other type opens the exchange detail by id.
            View.OnClickListener onClickListenerContent = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleBean circleBean = (CircleBean)view.getTag();
                    //跳转详情页面
                    if (circleBean.getCategoryType() == 1) {
                        OpenHandler.openNewsCirCleDetailActivity(mContext, circleBean.getContentId(),circleBean.getType());
                    } else {
                        OpenHandler.openMyExchangeDetailActivity(mContext, circleBean.getId());
                    }
                }
            };

            //设置封面点击跳转
            gsyVideoPlayer.getThumbImageViewLayout().setTag(circleBean);
            gsyVideoPlayer.getThumbImageViewLayout().setOnClickListener(onClickListenerContent);

            //用户发布的动作的话
            if (circleBean.getCategoryType() == 2) {
                // The bean is stored as the tag, and the listener reads it back and skips the open
                // when the tag is null.
                rel_userpb.setTag(circleBean);
                rel_userpb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CircleBean circleBean1 = (CircleBean)view.getTag();
                        if (null!=circleBean1){
                            OpenHandler.openUserCenterDetailActivity(mContext,circleBean1.getMemberId());
                        }

                    }
                });
            }
    }
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // GSY's window full-screen is entered with mContext and both boolean flags set to true.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
    /**
     * 设置是否静音
     */
    private void showSoundBtn() {
        // Mute is a single setting on the shared GSYVideoManager instance, so the icon reflects
        // the global state rather than anything per-holder.
        boolean isMuteBoolean = GSYVideoManager.instance().isNeedMute();
        if (isMuteBoolean) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }
    }
    /*-------------------- 非wifi环境手动实现是否要继续观看视频 start  ------------------------*/

    /**
     * 非wifi环境手动实现是否要继续观看视频
     */
    @Event(value = {R.id.tv_play_net, R.id.tv_canle_net})
    private void onClickNetPlay(View view) {
        // The prompt is hidden whichever button was tapped.
        relNetMobileLayout.setVisibility(View.GONE);
        if (view.getId() == R.id.tv_canle_net) {
            // Cancel only stores the refusal; it does not start or stop playback here.
            ConfigKeep.setAllow4GPlay(false);
        } else if (view.getId() == R.id.tv_play_net) {
            ConfigKeep.setAllow4GPlay(true);
            if (gsyVideoPlayer != null) {
                // 判断网络是wifi或者非wifi环境
                if (!can4GPlay()) {
                    return;
                }
                gsyVideoPlayer.startPlayLogic();
            }
        }
    }

    /**
     * 是否转播提示
     */
    public boolean can4GPlay() {
        boolean alreadyAllow = ConfigKeep.isAllow4GPlay(false);// 保存的设置，已经允许过非wifi观看
        NetworkType nType = NetUtils.getNetworkType(mContext);          // 当前网络时wifi还是非wifi

        // Three outcomes: allowed before means no prompt and true; not allowed on a MOBILE network
        // means show the prompt and false; not allowed on any other network type means no prompt
        // and true.
        if (alreadyAllow) {// 用户选择了去播放
            relNetMobileLayout.setVisibility(View.GONE);            // 隐藏弹出提示框
            return true;
        } else {// 用户选择了不去播放
            if (nType == NetworkType.MOBILE) {// 当前是移动网络
                relNetMobileLayout.setVisibility(View.VISIBLE);     // 显示弹出框，提示是否去播放
                return false;
            } else {
                relNetMobileLayout.setVisibility(View.GONE);         // 隐藏弹出提示框
                return true;
            }
        }
    }
}
