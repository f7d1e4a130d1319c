/*
 * Shows the detail screen for one shared post, with its text, pictures, optional video, like count
 * and comments. initEventAndData reads the post id from the launching intent, then loadDate
 * fetches the post as JSON and its onSuccess callback fills every view. The shared Content field
 * gets the post's type and id in that callback and is then reused by the like, comment and share
 * handlers. Each handler returns early while newBaoLiaoDetailData is still null. Video playback is
 * driven through GSYVideoManager, with onPause/onResume and the isPlay/isPause flags deciding
 * whether rotation changes reach the player.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.db.TopDao;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoDetail;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoShare;
import com.daltator.shishiyaowen.ui.baoliao.bean.SharedPreferencesHelper;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.TopHandler;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.MyshowCommentAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.evenbus.MyShowViewEvent;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.ImageUtils;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.daltator.shishiyaowen.view.NineGridTestLayout;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class MyExchangeDetailActivity extends BaseActivityByDust {
    /**
     * Intent key for the int post id read in initview; a launch without it gives id 0, which is
     * still sent to the API.
     */
    public static final String EXTRA_BID = "BID";
    /**
     * Passed to the video builder as the play tag for this screen's player.
     */
    public static final String TAG = MyExchangeDetailActivity.class.getSimpleName();
    @BindView(R.id.msg_text)
    TextView msgText;
    @BindView(R.id.tv_baoliao_address)
    TextView tv_baoliao_address;
    @BindView(R.id.baoliao_item_time)
    TextView baoliao_item_time;
    @BindView(R.id.layout_nine_grid)
    NineGridTestLayout layout_nine_grid;
    @BindView(R.id.btn_comment_publish)
    TextView btn_comment_publish;
    @BindView(R.id.iv_myshow_share)
    ImageView iv_myshow_share;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.linear_user)
    LinearLayout linear_user;
    @BindView(R.id.tv_look_more)
    TextView tv_look_more;
    @BindView(R.id.comment_number)
    TextView commentTotal;
    @BindView(R.id.baoliao_item_title)
    TextView baoliao_item_title;
    @BindView(R.id.baoliao_item_username)
    TextView baoliao_item_username;
    @BindView(R.id.baoliao_item_userphoto)
    ImageView baoliao_item_userphoto;
    @BindView(R.id.myshow_comment_list)
    RecyclerView myshow_comment_list;
    private LayoutInflater inflater;
    /**
     * Post id from the intent. It is used for the API request, the comment adapter's show id, and
     * the Content objects built by the publish button and the look-more link; the other handlers
     * use the id returned by the server instead.
     */
    private int baoLiaoId;
    /**
     * Screen height in pixels, captured from the default display in initview.
     */
    private int screenHeight;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Preferences helper opened on the store named "font".
     */
    private SharedPreferencesHelper sph;
    /**
     * Parsed post data; stays null until loadDate succeeds, and every click handler that needs it
     * checks for null first.
     */
    private NewBaoLiaoDetail.DataBean newBaoLiaoDetailData;
    /**
     * Shared Content for this post: onSuccess sets its type and id, the comment handlers add the
     * title, and the like handlers pass it to TopHandler and store the new count in it.
     */
    Content content = new Content();
    /**
     * Thumbnail URLs, original URLs and picture beans are kept as parallel lists, so index i in
     * each refers to the same picture; onSuccess clears and refills all three together.
     */
    private ArrayList<String> listImg = new ArrayList<>();
    private ArrayList<String> bigImg = new ArrayList<>();
    private ArrayList<NewBaoLiaoDetail.DataBean.PicBean> listKGImg = new ArrayList<>();
    @BindView(R.id.video_layout)
    ViewGroup videoLayout;
    @BindView(R.id.image_layout)
    ViewGroup imageLayout;
    @BindView(R.id.video_player)
    SampleCoverVideo gsyVideoPlayer;
    /**
     * isPlay turns true once the video reports prepared, and isPause follows onPause/onResume;
     * onConfigurationChanged needs both.
     */
    private boolean isPlay;
    private boolean isPause;
    private boolean mFull = false;
    /**
     * Created only when the post has a video URL; used by resolveFullBtn and
     * onConfigurationChanged.
     */
    private OrientationUtils orientationUtils;
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_exchange_detail;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * initview must run first because it reads baoLiaoId from the intent, and loadDate sends that
     * id to the API.
     */
    @Override
    protected void initEventAndData() {
        initview();
        loadDate();
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(this);
        myshow_comment_list.setLayoutManager(linearLayoutManager);
        ViewUtils.setDrawableThemeColor(context, commentTotal, 2, 0);
        // Reads the real display metrics to get the height in pixels.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenHeight = metric.heightPixels;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        sph = new SharedPreferencesHelper(this, "font");
        inflater = getLayoutInflater();
        // Falls back to 0 when the extra is absent.
        baoLiaoId = getIntent().getIntExtra(EXTRA_BID, 0);
        // The share image is chosen from the post data. A post with pictures uses the first
        // picture's URL; one with none uses the video's sample picture. For example, with two
        // pictures the first one's picUrl is shared.
        iv_myshow_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content == null) {
                    return;
                }
                if (newBaoLiaoDetailData == null) {
                    return;
                }

                if (newBaoLiaoDetailData.getPictureUrlList() != null && newBaoLiaoDetailData.getPictureUrlList().size() > 0) {
                    content.setShareUrl(newBaoLiaoDetailData.getShareUrl());
                    content.setTitle(newBaoLiaoDetailData.getTitle());
                    content.setImgUrl(newBaoLiaoDetailData.getPictureUrlList().get(0).getPicUrl());
                } else {
                    content.setShareUrl(newBaoLiaoDetailData.getShareUrl());
                    content.setTitle(newBaoLiaoDetailData.getTitle());
                    content.setImgUrl(newBaoLiaoDetailData.getStreamInfo().getSamplePicUrl());
                }
                // Opens the share dialog with the shared Content and mode 2.
                OpenHandler.openShareDialog(context, content, 2);
            }
        });
    }

    /**
     * Tapping the title view closes the screen.
     */
    @OnClick(R.id.tv_title)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a separate NewBaoLiaoShare with content type 16 and an empty subtitle, and opens the
     * share dialog in mode 0 with the listener supplied by the base activity.
     */
    @OnClick(R.id.iv_baoliao_share)
    public void onShareViewClicked() {
        if (newBaoLiaoDetailData != null) {
            NewBaoLiaoShare data = new NewBaoLiaoShare();
            data.setId(newBaoLiaoDetailData.getId());
            data.setContentType(16);
            data.setShareTitle(newBaoLiaoDetailData.getTitle());
            data.setShareUrl(newBaoLiaoDetailData.getShareUrl());
            data.setShareSubTitle("");
            OpenHandler.openShareDialog(context, data, 0, getOnShareResultListener());
        }
    }

    /**
     * Fills the shared Content with type 16, the server id and the title, marks comments allowed,
     * and opens the comment screen. The comment icon below does the same.
     */
    @OnClick(R.id.tv_comment)
    public void commentTvClicked() {
        if (newBaoLiaoDetailData == null) {
            return;
        }
        content.setContentType(16);
        content.setId(newBaoLiaoDetailData.getId());
        content.setTitle(newBaoLiaoDetailData.getTitle());
        content.setIsAllowComment(true);
        content.setMyShow(true);
        OpenHandler.openCommentActivity(context, content);
    }

    /**
     * Same setup as the comment text handler; both stay in step so either tap opens the same
     * comment screen.
     */
    @OnClick(R.id.iv_myshow_comment)
    public void commentViewClicked() {
        if (newBaoLiaoDetailData == null) {
            return;
        }
        content.setContentType(16);
        content.setId(newBaoLiaoDetailData.getId());
        content.setTitle(newBaoLiaoDetailData.getTitle());
        content.setIsAllowComment(true);
        content.setMyShow(true);
        OpenHandler.openCommentActivity(context, content);
    }

    /**
     * Likes through TopHandler. On success only the stored count and the icon change; unlike the
     * text handler, it does not update the count text or post an event.
     */
    @OnClick(R.id.iv_zan)
    public void zanClicked() {

        if (newBaoLiaoDetailData == null) {
            return;
        }
        try {
            if (content == null) {
                return;
            }
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess) {
                    if (isSuccess) {
                        // The new count is the loaded count plus one, so a post loaded with 5
                        // likes is stored as 6.
                        content.setTopCount((newBaoLiaoDetailData.getTopCount() + 1));
                    }
                    // Runs whether or not the like succeeded, so the icon always reflects what
                    // TopDao has recorded.
                    initZanState();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Likes through TopHandler like the icon handler. On success it also shows the new count and
     * posts a MyShowViewEvent with it, so EventBus subscribers can update their copy.
     */
    @OnClick(R.id.tv_zan)
    public void zanTvClicked() {

        if (newBaoLiaoDetailData == null) {
            return;
        }
        try {
            if (content == null) {
                return;
            }
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSuccess) {
                    if (isSuccess) {
                        content.setTopCount((newBaoLiaoDetailData.getTopCount() + 1));
                        tv_zan.setText(content.getTopCount() + "");
                        EventBus.getDefault().post(new MyShowViewEvent(true, content.getTopCount()));
                    }
                    initZanState();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a fresh local Content built from the intent id, so the shared Content is left as it
     * was.
     */
    @OnClick(R.id.btn_comment_publish)
    public void onClickPublishComment(View view) {
        if (newBaoLiaoDetailData == null) {
            return;
        }
        Content content = new Content();
        content.setContentType(16);
        content.setId(baoLiaoId);
        content.setTitle(newBaoLiaoDetailData.getTitle());
        content.setIsAllowComment(true);
        content.setMyShow(true);
        OpenHandler.openCommentActivity(context, content);
    }

    /**
     * 初始化赞的信息
     */
    private void initZanState() {
        try {
            if (content == null) {
                return;
            }
            if (new TopDao().exist(content.toTop())) {
                Drawable off = context.getResources().getDrawable(R.drawable.ic_zan_select);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; otherwise the icon would have no size.
                off.setBounds(0, 0, off.getMinimumWidth(), off.getMinimumHeight());
                tv_zan.setCompoundDrawables(off, null, null, null);
            } else {
                Drawable off = context.getResources().getDrawable(R.drawable.ic_zan_unselect);
                off.setBounds(0, 0, off.getMinimumWidth(), off.getMinimumHeight());
                tv_zan.setCompoundDrawables(off, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadDate() {
        // onSuccess fills the screen and onError shows a short message. On error or cancellation
        // the screen stays unfilled and all click handlers keep returning early.
        Api.getDiscloseMaterialInfo(baoLiaoId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String strJson) {
                // Turns the raw JSON into the post bean; all later steps read from its data part.
                NewBaoLiaoDetail data = JsonParser.parseGetDiscloseMaterialInfo(strJson);
                newBaoLiaoDetailData = data.getData();

                // Clearing first keeps a second successful load from appending duplicate pictures.
                listImg.clear();
                bigImg.clear();
                listKGImg.clear();

                // Copies each picture into the three parallel lists at the same index.
                if (newBaoLiaoDetailData.getPictureUrlList() != null && newBaoLiaoDetailData.getPictureUrlList().size() > 0) {
                    for (int i = 0; i < newBaoLiaoDetailData.getPictureUrlList().size(); i++) {
                        List<NewBaoLiaoDetail.DataBean.PicBean> listImg1 = newBaoLiaoDetailData.getPictureUrlList();
                        NewBaoLiaoDetail.DataBean.PicBean picBean = listImg1.get(i);
                        listImg.add(listImg1.get(i).getPicUrl());
                        bigImg.add(listImg1.get(i).getOriginalPicUrl());
                        listKGImg.add(picBean);
                    }
                }

                // These fields are set before initZanState so its TopDao lookup uses this post's
                // type and id.
                content.setContentType(16);
                content.setId(newBaoLiaoDetailData.getId());
                content.setIsAllowComment(true);
                content.setMyShow(true);

                initZanState();


                // Comment button visibility follows the allow-comment flag set just above.
                if (content.isAllowComment()) {
                    btn_comment_publish.setVisibility(View.VISIBLE);
                } else {
                    btn_comment_publish.setVisibility(View.INVISIBLE);
                }

                String baoliao_item_username_text = newBaoLiaoDetailData.getMemberNickname();
                baoliao_item_username.setText(baoliao_item_username_text);

                baoliao_item_title.setText(newBaoLiaoDetailData.getTitle());

                // The share icon is shown only when the post's status is 1 and removed from layout
                // otherwise.
                if (newBaoLiaoDetailData.getStatus() == 1) {
                    iv_myshow_share.setVisibility(View.VISIBLE);
                } else {
                    iv_myshow_share.setVisibility(View.GONE);
                }
                //点赞
                int zanText = newBaoLiaoDetailData.getTopCount();
                // A positive count is shown as a number, for example 12 becomes "12"; zero or less
                // shows the word label instead.
                if (zanText > 0) {
                    tv_zan.setText(zanText + "");
                } else {
                    tv_zan.setText("赞");
                }
                //评论
                int replyCount = newBaoLiaoDetailData.getCommentCount();
                // Same rule for comments: a positive count is shown as a number, otherwise the
                // word label.
                if (replyCount > 0) {
                    tv_comment.setText(replyCount + "");
                } else {
                    tv_comment.setText("评论");
                }
                baoliao_item_time.setText(newBaoLiaoDetailData.getPublishTime());
                // An empty or null description hides the text view entirely instead of leaving a
                // blank line.
                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getDescription())) {
                    msgText.setText(newBaoLiaoDetailData.getDescription());
                    msgText.setVisibility(View.VISIBLE);
                } else {
                    msgText.setVisibility(View.GONE);
                }

                // The comment list and the look-more link are set up only when the server sent a
                // comment array.
                if (newBaoLiaoDetailData.getCommentArr() != null) {
                    ArrayList<NewBaoLiaoDetail.DataBean.CommentArrBean> commentList = newBaoLiaoDetailData.getCommentArr();
                    clickZan(commentList, newBaoLiaoDetailData.getTitle(), newBaoLiaoDetailData.getId());
                }


                // A zero comment count hides the total; nothing later in this class makes it
                // visible again.
                if (newBaoLiaoDetailData.getCommentCount() != 0) {
                    commentTotal.setText(newBaoLiaoDetailData.getCommentCount() + "");
                } else {
                    commentTotal.setVisibility(View.GONE);
                }

                //用户图像加载
                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getMemberResourceUrl())) {
                    // The avatar is loaded only for a non-empty URL, rounded with radius 50.
                    GlideUtils.loaderHanldeRoundImage(context, newBaoLiaoDetailData.getMemberResourceUrl(), baoliao_item_userphoto, 50);
                }

                // Stores the member id on the user row so onClickUser can read it back.
                linear_user.setTag(newBaoLiaoDetailData.getMemberId());

                tv_look_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Content content = new Content();
                        content.setContentType(16);
                        content.setId(baoLiaoId);
                        content.setTitle(newBaoLiaoDetailData.getTitle());
                        content.setIsAllowComment(true);
                        content.setMyShow(true);
                        OpenHandler.openCommentActivity(context, content);
                    }
                });

                // Pictures go to the nine-grid with all three parallel lists. Each picture is also
                // inflated into imageLayout with a 20-pixel bottom margin, even though that
                // container is hidden.
                if (listImg.size() > 0) {
                    layout_nine_grid.setUrlListDetails(listImg, bigImg, listKGImg);
                    imageLayout.setVisibility(View.GONE);
                    for (String imageUrlItem : listImg) {
                        View itemView = inflater.inflate(R.layout.baoliao_image_item, null);
                        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_item);
                        final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
                        imageView.setTag(imageUrlItem);
                        imageView.setOnClickListener(onImageItemClickListener);
                        ImageLoaderInterface.imageLoader.displayImage(imageUrlItem, imageView, ImageLoaderInterface.options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // Before the bitmap arrives, the view is sized to the
                                // placeholder's aspect ratio so the item keeps a height while
                                // loading.
                                int[] size = new int[2];
                                ImageUtils.getImageWidthHeightFromRes(context, R.drawable.common_list_item_default_img, size);
                                ImageUtils. setImageViewRatio(context, (ImageView) view, size[0], size[1]);
                                progressBar.setProgress(0);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                progressBar.setVisibility(View.GONE);
                                // After loading, the view is resized to the real bitmap's aspect
                                // ratio.
                                ImageUtils. setImageViewRatio(context, (ImageView) view, loadedImage);
                                super.onLoadingComplete(imageUri, view, loadedImage);
                            }

                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                // Float math avoids integer truncation; 300 of 1200 bytes gives 25
                                // percent.
                                progressBar.setProgress(Math.round(100.0f * current / total));
                            }
                        });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, 20);
                        imageLayout.addView(itemView, layoutParams);
                    }
                }


                // The video block is built only when the stream play URL is non-empty; otherwise
                // videoLayout keeps its layout default.
                final NewBaoLiaoDetail.DataBean.StreamInfoBean streamInfoBean = newBaoLiaoDetailData.getStreamInfo();
                if (!TextUtils.isEmpty(streamInfoBean.getStreamPlayUrl())) {
                    videoLayout.setVisibility(View.VISIBLE);
                    String urlStr = streamInfoBean.getStreamPlayUrl();
                    String url = streamInfoBean.getSamplePicUrl();

                    //先set一个默认的封面
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop().placeholder(R.mipmap.common_default_bg).error(R.mipmap.common_default_bg).centerCrop()
                            .priority(Priority.NORMAL);

                    Glide.with((Context) context).load(url).apply(requestOptions).into(imageView);

                    orientationUtils = new OrientationUtils(MyExchangeDetailActivity.this, gsyVideoPlayer);
                    orientationUtils.setEnable(false);//false不用手机方向控制全屏,右下角全屏点击播放；true用手机方向全屏播放

                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    // Builds the inline player: touch gestures off, no caching while playing,
                    // landscape locked in fullscreen, a Wi-Fi tip, automatic fullscreen by video
                    // size, and custom enlarge/shrink icons.
                    gsyVideoOptionBuilder.setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(urlStr)
                            .setVideoTitle(content.getTitle())
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(false)
                            .setLockLand(true)
                            .setPlayTag(TAG)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setNeedShowWifiTip(true)
                            .setEnlargeImageRes(R.mipmap.btn_fullscreen)
                            .setShrinkImageRes(R.mipmap.fuullscreen_exit)
                            .setAutoFullWithSize(true)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                // Setting isPlay here is what lets onConfigurationChanged start
                                // passing rotation changes to the player.
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                    isPlay = true;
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
                                }
                            })
                            .build(gsyVideoPlayer);

                    // Hides the player's own title and back button on the inline view.
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                    //全屏按钮
                    gsyVideoPlayer.getFullscreenButton()
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resolveFullBtn(gsyVideoPlayer);
                                }
                            });
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("加载失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public View.OnClickListener onImageItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * 设置评论列表
     *
     * @param list
     * @param text
     */
    private void clickZan(final ArrayList<NewBaoLiaoDetail.DataBean.CommentArrBean> list, final String text, final int contentId) {
        MyshowCommentAdapter myshowCommentAdapter = new MyshowCommentAdapter(context, list, text, contentId);
        myshow_comment_list.setAdapter(myshowCommentAdapter);

        myshowCommentAdapter.setShowId(baoLiaoId);

        if (list.size() > 3) {
            tv_look_more.setVisibility(View.VISIBLE);
        } else {
            tv_look_more.setVisibility(View.GONE);
        }

        myshowCommentAdapter.setOnClickItem(new MyshowCommentAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View v, int contentId) {
            }
        });
    }

    /**
     * The sound button icon reflects the global mute flag held by the GSYVideoManager singleton,
     * and is refreshed on prepare and on entering or leaving fullscreen.
     */
    private void showSoundBtn() {
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }
    }

    /**
     * Lets OrientationUtils handle the tap first, then opens the player in window fullscreen.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer videoPlayer) {
        //直接横屏
        orientationUtils.resolveByClick();

        videoPlayer.startWindowFullscreen(context, true, true);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes reach the player only after the video has been prepared and while the
        // screen is not paused.
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player is in window fullscreen, back only leaves fullscreen and the screen
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video manager and records the pause so rotation changes are ignored
        // meanwhile.
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback and clears the pause flag so rotation changes are passed on again.
        GSYVideoManager.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared manager when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.linear_user)
    public void onClickUser(View v) {
        // The row's tag is read as a String; an empty or missing tag does nothing, and a
        // non-numeric tag would make parseInt throw NumberFormatException.
        String key = (String) v.getTag();
        if (!TextUtils.isEmpty(key)) {
            OpenHandler.openUserCenterDetailActivity(context, Integer.parseInt(key));
        }
    }
}
