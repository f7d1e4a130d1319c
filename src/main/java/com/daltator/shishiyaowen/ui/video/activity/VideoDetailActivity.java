/*
 * Shows one video item. It reads a content id, a count id and a source flag from the launching
 * intent, then fetches the item through Api. It fills the player, title, source line, summary and
 * related-video list, sets the comment and collect controls, and records a history entry. A
 * WebView loading a bundled HTML page is rebuilt for every loaded item; when the page finishes,
 * JSBridgeInterface hands it the item and the page calls back into Java for links, images and
 * videos. Fullscreen and rotation go through GSYVideoPlayer's OrientationUtils. Comment totals
 * arrive over EventBus, which is registered in initEventAndData and unregistered in onDestroy.
 */
package com.daltator.shishiyaowen.ui.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.Segment;
import com.daltator.shishiyaowen.bean.Stream;
import com.daltator.shishiyaowen.bean.Top;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.db.HistoryDao;
import com.daltator.shishiyaowen.db.TopDao;
import com.daltator.shishiyaowen.event.CommentEvent;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.CollectCallback;
import com.daltator.shishiyaowen.ui.handler.CollectHelper;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.video.adapter.CorrelationVideosAdapter;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.JSTool;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.videoview.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

public class VideoDetailActivity extends BaseActivityByDust {

    /**
     * Intent extra keys read by initContent; any missing extra defaults to 0.
     */
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    /**
     * Bundled page loaded into the description WebView; its scripts reach Java through the object
     * registered under the name "java".
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    public static final String TAG = VideoDetailActivity.class.getSimpleName();

    @BindView(R.id.btn_collect)
    ImageView favoriteBtn;

    @BindView(R.id.video_player)
    SampleCoverVideo videoPlayer;

    @BindView(R.id.btn_bottom_share)
    ImageView btn_bottom_share;

    @BindView(R.id.btn_comment_publish)
    TextView btn_comment_publish;

    @BindView(R.id.comment_number)
    TextView comment_number;


    /**
     * Sent with the content request, stored on the loaded item as its special-content flag, and
     * passed on to collect handling and to content links opened from the page.
     */
    private int fromFlag;

    /**
     * A value of zero or below makes getContent skip the request.
     */
    private int content_id;
    private int countId;

    @BindView(R.id.lin_description)
    LinearLayout lin_descriptionLL;
    @BindView(R.id.lin_webView)
    LinearLayout lin_webView;

    @BindView(R.id.tv_video_title)
    TextView videoTitleTV;

    @BindView(R.id.video_desc)
    TextView video_descTV;

    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.lin_videorelative)
    LinearLayout lin_videorelative;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CorrelationVideosAdapter adapter;

    private WebView web;
    private WebSettings settings;
    private JSBridgeInterface bridge;

    /**
     * Stays null until a fetch succeeds, and the click handlers return early while it is null.
     */
    private Content content;
    private boolean isShowComment = false;
    private int isSpecialContent = 0;
    private TopDao topDao = new TopDao();
    private HistoryDao historyDao;

    /**
     * List handed to the related-videos adapter; setContent clears and refills it, then notifies
     * the adapter.
     */
    ArrayList<Content> mList = new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
    }

    private void initContent(Intent intent) {
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
    }

    @Override
    protected void initEventAndData() {
        // Ids must be read first, because getContent uses content_id, countId and fromFlag.
        initContent(getIntent());
        EventBus.getDefault().register(this);


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The adapter has to exist before getContent, since setContent notifies it when related
        // items arrive.
        adapter = new CorrelationVideosAdapter(this, mList);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        // Installs the thumbnail ImageView that setContent later casts and loads the cover image
        // into.
        initVieoPlay();

        getContent();
    }


    private void getContent() {
        // A missing extra yields 0, so this skips the request when no id was given.
        if (content_id <= 0) {
            return;
        }
        Api.getVideoContentById(content_id, countId, fromFlag, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {

                // A null parse result leaves content null, so the screen stays unfilled and every
                // click handler keeps returning early.
                content = JsonParser.getVideoContentById(json);
                if(null != content){
                    // The item is tagged with the source flag before it reaches setContent, the
                    // bridge and the collect helper.
                    content.setIsSpecialContent(fromFlag);
                    setContent(content);
                    // The description page asks the bridge for this content once it has loaded.
                    initWebView();
                    // Runs only after content is set, because it reads content without a null
                    // check.
                    initContentCollectState();
                    if(content.isAllowComment()){
                        btn_comment_publish.setVisibility(View.VISIBLE);
                    }else{
                        btn_comment_publish.setVisibility(View.INVISIBLE);
                    }

                    // A count of zero hides the badge; for example, 12 comments shows the text
                    // "12".
                    int commentCount = content.getCommentCount();
                    if (commentCount == 0) {
                        comment_number.setVisibility(View.GONE);
                    } else {
                        comment_number.setVisibility(View.VISIBLE);
                        comment_number.setText("" + commentCount);
                    }


                    // Shows a toast built from the look_content string and the points value read
                    // from the same response JSON.
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }

            }

            // Failure, cancellation and completion are all ignored, so a failed fetch leaves
            // content null and nothing on screen changes.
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


    private void setContent(Content content) {
        // With source "X" and editor "Y" the line reads 来源：X    作者：Y. With only an editor, it
        // starts with the four spaces. If both are empty, the view is hidden.
        String sourceWriterStr = "";
        if (!TextUtils.isEmpty(content.getSource())) {
            sourceWriterStr = "来源：" + content.getSource();
        }

        if (!TextUtils.isEmpty(content.getEditorName())) {
            sourceWriterStr = sourceWriterStr + "    作者：" + content.getEditorName();
        }
        if(!TextUtils.isEmpty(sourceWriterStr)){
            tvSource.setText(sourceWriterStr);
            tvSource.setVisibility(View.VISIBLE);
        }else {
            tvSource.setVisibility(View.GONE);
        }

        tvDate.setText(Utils.cutDate(content.getPublishTime()));
        String title = content.getTitle();
        // Concatenating with an empty string makes a null title show as the text "null".
        videoTitleTV.setText(title + "");
        String url = getPlayUrl(content);

        // Receives the first stream's URL from getPlayUrl, or an empty string when there is none.
        videoPlayer.setUp(url, true, title);


        String imgUrl = content.getImgUrl();
        // Depends on initVieoPlay having installed an ImageView as the thumbnail, or this cast
        // fails.
        ImageView imageView = (ImageView) videoPlayer.getThumbImageView();
        GlideUtils.loaderImage(getContext(), imgUrl, imageView);

        videoPlayer.getTitleTextView().setText(title);

        String summary = content.getSummary();
        if (TextUtils.isEmpty(summary)) {
            lin_descriptionLL.setVisibility(View.GONE);
        } else {
            // The summary is parsed as HTML, so its tags become styled text rather than showing
            // literally.
            video_descTV.setText(Html.fromHtml(summary));
            lin_descriptionLL.setVisibility(View.VISIBLE);
        }

        List<Content> relatedContents = content.getRelatedContents();
        // The list is replaced only when related items exist; a null or empty list hides the
        // section and leaves mList as it was.
        if (null != relatedContents && relatedContents.size() > 0) {
            lin_videorelative.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(relatedContents);
            adapter.notifyDataSetChanged();
        } else {
            lin_videorelative.setVisibility(View.GONE);
        }

        // A history entry is written each time content is set, which means once per successful
        // fetch.
        addHistory(content);
    }

    /**
     * Uses only the first stream of the first segment and returns "" when there are no segments or
     * the stream list is empty; getStreamList must not return null.
     */
    private String getPlayUrl(Content content) {
        String url = "";
        if (null != content && content.hasSegments()) {
            Segment segment = content.getSegments().get(0);
            List<Stream> streams = segment.getStreamList();
            if (streams.size() > 0) {
                return streams.get(0).getPlayUrl();
            }
        }

        return url;
    }


    /**
     * Like the other click handlers below, this does nothing until a fetch has produced content.
     */
    @OnClick(R.id.btn_comment_publish)
    public void onClickPublishComment(View view) {
        if (content == null) return;
        OpenHandler.openCommentPublish(this, content, false);
    }


    @OnClick(R.id.comment_number)
    public void onClickComment(View view) {
        if (content == null) return;
        OpenHandler.openCommentActivity(this,content);
    }

    @OnClick(R.id.btn_bottom_share)
    public void onClickBottomShare(View view) {
        if (content == null) return;
        OpenHandler.openShareDialog(this, content, 0, getOnShareResultListener());
    }

    @OnClick(R.id.btn_collect)
    public void onCollectClick(View view) {
        if (content == null) return;

        // The helper decides whether to add or cancel. Only a successful callback flips isCollect
        // (1 when added, 0 when removed) and refreshes the icon, so a failed request leaves the
        // icon unchanged.
        CollectHelper.collecteHandler(context, content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if (success) {
                    content.setIsCollect(1);
                    initContentCollectState();
                }
            }

            @Override
            public void oncancel(boolean success) {
                if (success) {
                    content.setIsCollect(0);
                    initContentCollectState();
                }
            }
        });
    }

    /**
     * Replaces the badge text with the new total but does not touch its visibility, so a badge
     * hidden for zero comments stays hidden.
     */
    @Subscribe
    public void onEventCommentThread(CommentEvent commentEvent) {
        int i = commentEvent.i;
        comment_number.setText(i + "");
    }

    private void initContentCollectState() {
        // Only the value 1 counts as collected; every other value shows the uncollected icon.
        if (content.getIsCollect() == 1) {
            favoriteBtn.setImageResource(R.drawable.grarlly_collect);
        } else {
            favoriteBtn.setImageResource(R.drawable.news_collect);
        }
    }

    private void initContentZanState() {
            Top top = content.toTop();
            try {
                topDao.exist(top);
            } catch (DbException e) {
                e.printStackTrace();
            }

    }

    private void initWebView() {
        // Removes and destroys any earlier web view, so each call leaves exactly one.
        lin_webView.removeAllViews();
        if (web != null) {
            web.destroy();
        }
        View webViewLayoutView = View.inflate(context, R.layout.include_video_webview, null);
        web = webViewLayoutView.findViewById(R.id.webView_text);
        // The initial scale is given in percent, so 100 starts the page unscaled.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        // JavaScript must be on so the page can call the "java" bridge and so setBody can run.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // A new bridge is created with each web view so it targets the current one. It is
        // registered before loadUrl because an added interface only becomes visible to pages
        // loaded afterwards.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);

        // Added only after setup, as the sole child of the container that was cleared at the top.
        lin_webView.addView(webViewLayoutView);
    }



    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity context, WebView web) {
            super(context, web);
        }

        /**
         * Shadows the activity's content field; onPageFinished sets it through setContent and
         * getBody reads it.
         */
        private Content content;

        /**
         * Stores the item, then calls invokeJs with "setBody" so the page can pull the item.
         */
        public void setContent(Content content) {

            this.content = content;
            invokeJs("setBody");
        }

        @JavascriptInterface
        public String getBody() {

            // Requires setContent to have run first; returns the item's root JSON string.
            return content.getRootJson();
        }


        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String typeStr) {

            // Only contentId is checked for emptiness. All three strings are parsed with
            // Integer.valueOf, so a non-numeric value throws NumberFormatException; for example,
            // ("12", "34", "2") opens content 12 with id 34 and type 2.
            if (!TextUtils.isEmpty(contentId)) {
                Content c = new Content();
                c.setId(Integer.valueOf(id));
                c.setContentId(Integer.valueOf(contentId));
                c.setType(Integer.valueOf(typeStr));
                c.setIsSpecialContent(VideoDetailActivity.this.fromFlag);
                OpenHandler.openContent(VideoDetailActivity.this.context, c);
            }
        }

        @JavascriptInterface
        public void onClickImage(String images, String image, String position) {

            ArrayList<String> urls = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                // Strips brackets and double quotes, then splits on commas, so ["a.jpg","b.jpg"]
                // becomes a.jpg and b.jpg. With no list, only the single clicked image is used.
                String[] urlStr = images.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "").split(",");
                for (int i = 0; i < urlStr.length; i++) {
                    urls.add(urlStr[i]);
                }
            } else {
                urls.add(image);
            }

            // position must be a decimal integer string, because it is parsed with
            // Integer.parseInt.
            OpenHandler.openImagesActivity(VideoDetailActivity.this.context, urls, Integer.parseInt(position));

        }

        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            L.i(VideoDetailActivity.TAG, "onClickVideo " + videoUrl);
            OpenHandler.openVideoPlayer(VideoDetailActivity.this, "", videoUrl);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
            alphaAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setDuration(500);

            // Hands over the item only after the page has loaded, so the page's setBody exists
            // when it is invoked. It uses the activity's content, which getContent set before
            // calling initWebView.
            bridge.setContent(content);
            // Reapplies the text zoom stored in ConfigKeep after every page load; WebSettings
            // reads this value as a percentage.
            setTextSize();

        }


        /**
         * Keeps this WebView on the description page; a link opens in a separate web screen.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            OpenHandler.openWeb(VideoDetailActivity.this, url);
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void setTextSize() {
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }


    /**
     * Created in initVieoPlay and kept disabled, so rotation happens only through showFull; its
     * listener is released in onDestroy.
     */
    private OrientationUtils orientationUtils;

    private void initVieoPlay() {

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        videoPlayer.setThumbImageView(imageView);

        // Hides the title, sound and share controls on the inline player; setContent still sets
        // the title text.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getSoundBtn().setVisibility(View.GONE);
        videoPlayer.getShareBtn().setVisibility(View.GONE);

        videoPlayer.getShareBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null) {
                    ToastUtils.showToast("异常");
                    return;
                }
                OpenHandler.openShareDialog(getContext(),content,0,getOnShareResultListener());
            }
        });


        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        videoPlayer.setEnlargeImageRes(R.drawable.btn_player_fullscreen);
        videoPlayer.setShrinkImageRes(R.drawable.btn_player_exit_fullscreen);

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Turns sensor rotation off again whenever a video becomes prepared.
                orientationUtils.setEnable(false);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Returns the screen to portrait when fullscreen ends.
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
            }
        });

        // Replaces the player's own fullscreen handling with showFull, which rotates to landscape
        // first.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.e(TAG, "onClick: 横屏按钮");
                showFull();
            }
        });

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the overlay back button through onBackPressed, so fullscreen is left
                // before the screen closes.
                onBackPressed();
            }
        });
    }


    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming together with the activity keeps playback tied to the screen being
        // visible.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // orientationUtils is set only in initVieoPlay, so it may still be null here.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        EventBus.getDefault().unregister(this);
    }

    public void showFull() {
        // Rotates only when getIsLand() is not 1; if the screen is already landscape, it goes
        // straight to window fullscreen.
        if (orientationUtils.getIsLand() != 1) {
            //直接横屏
            orientationUtils.resolveByClick();
        }
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        videoPlayer.startWindowFullscreen(getContext(), true, true);
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: " );
        // While the player is in window fullscreen, back only leaves fullscreen and the screen
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Detaches the callback before releasing every player, so the release does not reach this
        // screen's hooks, and then lets the activity finish.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        super.onBackPressed();
    }

    private void addHistory(Content content){
        try {
            // Creates a new HistoryDao on each call. Any exception is printed and swallowed, so a
            // database error does not stop the content from showing.
            HistoryDao historyDao = new HistoryDao();
            historyDao.saveVedio(true,content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
