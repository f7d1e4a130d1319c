/*
 * Shows one content item as a native screen wrapped around a local HTML template that renders in
 * an X5 WebView. The cid and contentType come from the intent, and requestData fetches and parses
 * the detail into a Content. On success it updates the native media header, like, collect and
 * comment controls, then builds a fresh WebView. When that page first finishes loading, the same
 * Content is handed to the bridge, which tells the page to render and serves data back through its
 * getters. The page calls the bridge, registered as java, for video, images, ads, sharing, votes,
 * comment likes, replies and subscriptions, and Java pushes results back with invokeJs. EventBus
 * events open the text size dialog, copy the share link, or trigger a refetch after a comment.
 */
package com.daltator.shishiyaowen.ui.medicalcircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.base.App;
import com.daltator.shishiyaowen.bean.Ad;
import com.daltator.shishiyaowen.bean.Comment;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.db.TopDao;
import com.daltator.shishiyaowen.event.CommentEvent;
import com.daltator.shishiyaowen.hepler.MediaSubHandler;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.base.CallbackInterface1;
import com.daltator.shishiyaowen.ui.base.ZanCallbackInterface;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.ShakeChanceHandler;
import com.daltator.shishiyaowen.ui.handler.TopCommentHandler;
import com.daltator.shishiyaowen.ui.handler.TopHandler;
import com.daltator.shishiyaowen.ui.news.NewsDetialEvent;
import com.daltator.shishiyaowen.ui.setting.TextSizeSetupDialog;
import com.daltator.shishiyaowen.ui.share.ShareDialogFragment;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.JSToolX5;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsDetailCirCleTemplateActivity extends BaseActivityByDust {

    private static final String TAG = NewsDetailCirCleTemplateActivity.class.getSimpleName();
    @ViewInject(R.id.btn_bottom_share)
    private ImageView btn_bottom_share;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish; // 评论
    @ViewInject(R.id.comment_number)
    private TextView comment_number; // 评论
    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn; // 收藏按钮
    /**
     * Current X5 WebView; it is replaced by initWebView on every successful fetch and torn down in
     * onDestroy.
     */
    private WebView web;
    /**
     * Read from EXTRA_CID; a value of 0 or below, which is also the default when the extra is
     * missing, makes requestData return without fetching.
     */
    private int cid; // 内容id
    /**
     * Read from EXTRA_TEPY; requestData compares it with 9 to choose the video endpoint and
     * parser, and any other value uses the image-text ones.
     */
    private int contentType; // 获取内容的类型
    /**
     * False from initWebView until the first onPageFinished; it gates the progress-bar animations
     * and makes the content reach the page only once per web view.
     */
    private boolean isFinished;
    /**
     * Exposed to the page under the name java; it is recreated with each web view, so it always
     * targets the current one.
     */
    private JSBridgeInterface bridge;
    /**
     * Null until a fetch parses successfully; the click handlers return early while it is null,
     * and onPageFinished passes this same object to the bridge.
     */
    private Content content; // 内容数据
    /**
     * Last reply list pushed by setMoreCommentReply, kept so the page can read it back through
     * getMoreCommentReply.
     */
    private String commentMoreJson; // 评论更多
    /**
     * Last vote response pushed by setVoteResult, kept so the page can read it back through
     * getVoteResult.
     */
    private String voteResultJson; // 投票结果
    /**
     * Assigned only in initWebView, so setTextSize relies on a web view having been built first.
     */
    private WebSettings settings;
    //  媒体界面
    @ViewInject(R.id.ll_media_top)
    private LinearLayout media_topLL;   // 顶部媒体布局
    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn; // 点赞
    @ViewInject(R.id.media_head)
    private ImageView mediaHeadIV;  // 媒体头像
    @ViewInject(R.id.media_name)
    private TextView mediaNameTV; // 媒体名称
    @ViewInject(R.id.btn_reload)
    private TextView reload; // 重新加载
    /**
     * Intent keys read by initContent; both values default to 0 when the extra is absent.
     */
    public static final String EXTRA_TEPY = "contentType"; // 类型
    public static final String EXTRA_CID = "cid"; // 内容id

    public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100;
    /**
     * Local asset template loaded into every new web view; article data reaches it through the
     * bridge, not through the URL.
     */
    public String news_template_uri = "file:///android_asset/detail_horizon/001.html";

    @Override
    protected void initEventAndData() {
        // The extras are read before the fetch so requestData sees the cid; EventBus registration
        // comes last and is undone in onDestroy.
        initContent(getIntent());
        requestData();
        EventBus.getDefault().register(this);
    }

    /**
     * 字号切换
     */
    public void setTextType() {

        // The listener ignores the pixel size it receives and re-reads the stored zoom through
        // setTextSize.
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int textSizePixel) {
                setTextSize();
            }
        });
    }

    /**
     * Called for the launching intent and again from onNewIntent, so a reused activity switches to
     * the new content.
     */
    private void initContent(Intent intent) {
        cid = intent.getIntExtra(EXTRA_CID, 0);
        contentType = intent.getIntExtra(EXTRA_TEPY, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        // Refetches for the replaced cid; the old web view stays on screen until the new fetch
        // succeeds and initWebView replaces it.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent timing starts here and ends in onPause, so the two calls must stay paired.
        MobclickAgent.onResume(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // Media in the page is stopped through the bridge while the page can still run script,
        // before the view is detached and destroyed.
        if (bridge != null) {
            bridge.stopMedia();
        }
        lin_webView.removeView(web);
        if (web != null) {
            // JavaScript is switched off before destroy, so the page can no longer call into the
            // bridge, which still refers to this activity.
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
        }
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        System.gc();
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        // Reset so that the new page's first onPageFinished pushes the content again.
        isFinished = false;
        // Only one web view is kept in the container; the previous one is removed and destroyed
        // before the new one is added.
        lin_webView.removeAllViews();
        if (web != null) {
            web.destroy();
        }
        // A fresh layout is inflated each time; the WebView inside it is looked up by id, and the
        // whole inflated view is what gets added to the container.
        View webView = View.inflate(context, R.layout.include_video_x5_webview, null);
        web = (WebView) webView.findViewById(R.id.webView_text);
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // A fixed user agent string replaces the default one for all requests from this view.
        settings.setUserAgentString("自定义标记");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        // 缩放设置
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false); //隐藏缩放控件
        settings.setDisplayZoomControls(false); //不显示缩放控件
        // Wide viewport with overview mode lets the template fit the screen width, while zoom
        // stays disabled.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The bridge is bound to this specific web view and is registered before loadUrl, so the
        // name java exists when the template's script runs.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");      // 本地js   和java交互
        web.loadUrl(news_template_uri);
        lin_webView.addView(webView);

    }

    /**
     * Drives the top progress bar and hands the content to the page once the template has loaded.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            // This runs only before the first finish; later page starts in the same web view do
            // not show the bar.
            if (!isFinished) {
                progressBar.setVisibility(View.VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(300);
                progressBar.startAnimation(animation);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(500);
                progressBar.startAnimation(animation);
                progressBar.setVisibility(View.GONE);
                String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);
                // Gives the bridge the parsed content, which makes it call setBody in the page;
                // the zoom is applied right after, so the rendered text uses the stored size.
                bridge.setContent(content);
                setTextSize();
                String userAgent = web.getSettings().getUserAgentString();
            }
            // Set after the block so that each later onPageFinished skips the content push; the
            // loading overlay shown by requestData is hidden every time.
            isFinished = true;
            progressBarMiddle.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation the page attempts is handed to OpenHandler.openWeb, and true is
            // returned, so this WebView keeps showing the template; empty URLs are dropped.
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(NewsDetailCirCleTemplateActivity.this, url);
            }
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, which matches the bar's default maximum of 100.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
            // Only logs the message; the default handling still decides how the alert is shown.
            L.d(TAG, "onJsAlert " + s1);
            return super.onJsAlert(webView, s, s1, jsResult);
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    @Event(value = R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    /**
     * 设置字号
     */
    private void setTextSize() {
        // Text zoom is a percentage, and getTextZoom is called with 100. A stored value of 120,
        // for example, makes the page text 20 percent larger.
        int textSize = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textSize);
    }

    /**
     * 发表评论
     *
     * @param v
     */
    @Event(value = R.id.btn_comment_publish)
    private void onClickPublishComment(View v) {
        // Each action below needs the fetched content and does nothing until requestData has
        // succeeded.
        if (content == null) {
            return;
        }
        OpenHandler.openCommentPublish(this, content, false);
    }

    /**
     * 评论广场
     *
     * @param v
     */
    @Event(value = R.id.btn_comment) // 评论
    private void onClickComment(View v) {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    /**
     * 收藏
     *
     * @param v
     */
    @Event(value = R.id.btn_collect)
    private void onClickCollect(View v) {
        if (content == null) {
            return;
        }
    }

    /**
     * 点赞
     *
     * @param v
     */
    @Event(value = R.id.btn_zan)
    private void onClickZan(View v) {
        if (content == null) {
            return;
        }
        if (content == null) {
            return;
        }
        try {
            // On success the local count goes up by one; the icon is refreshed from TopDao either
            // way, so a failed like also resyncs the button.
            TopHandler.handleTop(content, new CallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    if (result) {
                        content.setTopCount(content.getTopCount() + 1);
                    }
                    initZanState();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化点赞状态
     */
    private void initZanState() {
        try {
            if (content == null) {
                return;
            }
            TopDao dao = new TopDao();
            // The icon reflects whether TopDao has a record matching content.toTop(), not the
            // count on the content; any exception leaves the icon unchanged.
            if (dao.exist(content.toTop())) {
                zanBtn.setImageResource(R.mipmap.video_btn_like_press); // 视频点赞
            } else {
                zanBtn.setImageResource(R.mipmap.video_btn_like_normal); // 视频没点赞
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化收藏状态
     *
     * @param isCollect
     */
    private void initCollectState(int isCollect) {
        // Only the value 1 shows the collected icon; 0 or any other value shows the normal one.
        if (isCollect == 1) {
            favoriteBtn.setImageResource(R.drawable.grarlly_collect);
        } else {
            favoriteBtn.setImageResource(R.drawable.news_collect);
        }
    }

    @Event(value = R.id.ll_share)
    private void onClickShare(View v) {
        if (content == null) {
            return;
        }
        // Same dialog as the bottom share button but with 1 instead of 2; the page's share-more
        // action uses 0.
        OpenHandler.openShareDialog(this, content, 1, getOnShareResultListener());
    }

    @Event(value = R.id.btn_bottom_share)
    private void onClickBottomShare(View v) {
        if (content == null) {
            return;
        }
        OpenHandler.openShareDialog(this, content, 2, getOnShareResultListener());
    }


    /**
     * 点击重新加载
     *
     * @param v
     */
    @Event(value = R.id.btn_reload)
    private void onClickReload(View v) {
        // Runs the full fetch again; the error callbacks show the reload button, and requestData
        // hides it again at the start.
        requestData();
    }

    /**
     * 获取内容详情
     */
    private void requestData() {
        // Guard for a missing or non-positive id; nothing is shown or hidden in that case.
        if (cid <= 0) {
            return;
        }
        // The middle loading layout stays visible until onPageFinished of the rebuilt web view
        // hides it.
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        // Value 9 selects the video detail call and parser; every other type goes to the
        // image-text branch below, whose success handling is otherwise the same.
        if (contentType == 9) {
            Api.getYSJVideoContentDetail(cid, new CallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    // Replaces the shared content before the web view is rebuilt, so the new page
                    // receives this object in onPageFinished.
                    content = JsonParser.getTagDetaiVideolById(result);
                    if (content != null) {
                        // The header avatar and name are updated only when a media name is
                        // present; otherwise the previous values stay.
                        if (!TextUtils.isEmpty(content.getMediaName())) {
                            String mediaHead = content.getMediaHeadUrl();
                            String mediaName = content.getMediaName();
                            mediaNameTV.setText("" + mediaName);
                            GlideUtils.loaderGlideCircleImageIC(getContext(), mediaHead, mediaHeadIV);
                        }
                        int isCollect = content.getIsCollect();
                        initCollectState(isCollect);
                        // 初始化点赞状态
                        initZanState();
                        // Rebuilding destroys the previous web view and reloads the template, so
                        // every successful fetch re-renders the page from scratch.
                        initWebView();
                        int num = content.getCommentCount();
                        // Zero hides the badge; a count of 3, for example, shows the text 3.
                        if (num == 0) {
                            comment_number.setVisibility(View.GONE);
                        } else {
                            comment_number.setVisibility(View.VISIBLE);
                            comment_number.setText("" + num);
                        }
                        // Shows the viewing toast with the points value that JsonParser extracts
                        // from the same response.
                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(result));
                        // When comments are disallowed the button becomes INVISIBLE rather than
                        // GONE, so the bottom bar keeps its layout.
                        if (content.isAllowComment()) {
                            btn_comment_publish.setVisibility(View.VISIBLE);
                        } else {
                            btn_comment_publish.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    // A cancelled request calls stopLoading, while an error only reveals the
                    // reload button.
                    stopLoading();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    reload.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            Api.getYSJImageTextContentDetail(cid, new CallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    content = JsonParser.getTagDetailById(result);
                    if (content != null) {
                        if (!TextUtils.isEmpty(content.getMediaName())) {
                            String mediaHead = content.getMediaHeadUrl();
                            String mediaName = content.getMediaName();
                            mediaNameTV.setText("" + mediaName);
                            GlideUtils.loaderGlideCircleImageIC(getContext(), mediaHead, mediaHeadIV);
                        }
                        int isCollect = content.getIsCollect();
                        initCollectState(isCollect);
                        // 初始化点赞状态
                        initZanState();
                        initWebView();
                        int num = content.getCommentCount();
                        if (num == 0) {
                            comment_number.setVisibility(View.GONE);
                        } else {
                            comment_number.setVisibility(View.VISIBLE);
                            comment_number.setText("" + num);
                        }
                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(result));

                        if (content.isAllowComment()) {
                            btn_comment_publish.setVisibility(View.VISIBLE);
                        } else {
                            btn_comment_publish.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        // A response that parses to null is treated like an error and offers
                        // reload.
                        reload.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    stopLoading();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    reload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * 处理详情页事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(NewsDetialEvent event) {
        // Type 1 opens the text size dialog and type 2 copies the share URL; other types are
        // ignored.
        if (event != null) {
            int i = event.getType();
            if (i == 1) { // 字号大小
                OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
                    @Override
                    public void onTextSizeSetupChange(int textSizePixel) {
                        setTextSize();
                    }
                });
            } else if (i == 2) { // 复制链接
                if (content == null) {
                    return;
                }
                // The share URL is written to the clipboard as plain text, then a short toast
                // confirms it.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content.getShareUrl() + "");
                Toast.makeText(NewsDetailCirCleTemplateActivity.this, "复制成功", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * An event whose i is 1 refetches the detail, which refreshes the comment count and rebuilds
     * the page.
     */
    @Subscribe
    public void onEventCommentThread(CommentEvent event) {
        // 评论成功
        if (event.i == 1) {
            requestData();
        }
    }

    /**
     * 添加到历史记录
     *
     * @param content
     */
    private void addHistory(Content content) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circlenews_detail_template;
    }

    /**
     * Object the template page calls under the name java. Methods marked JavascriptInterface are
     * entry points for the page, and the rest push data into it through invokeJs and invokeJsInt
     * from JSToolX5.
     */
    class JSBridgeInterface extends JSToolX5 {

        public void setContent(Content content) {
            // Stored before setData runs, because setData reads this field; it is the activity's
            // own content object, so count changes made here and in the activity apply to one
            // object.
            this.content = content;
            setData();
        }

        /**
         * Null until onPageFinished; the page-facing handlers check it where they need it.
         */
        private Content content;

        public JSBridgeInterface(Activity activity, WebView mWebView) {
            super(activity, mWebView);

        }

        /**
         * js 调用java 方法，打开视频
         *
         * @param url
         */
        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            // The title argument is empty; only the URL from the page is passed.
            OpenHandler.openVideoPlayer(NewsDetailCirCleTemplateActivity.this, "", url);

        }

        /**
         * 开启订阅
         */
        @JavascriptInterface
        public void onclickOpenSubscribe() {
            // Called from the push tip that ShowPushDaloge shows. It hides the tip and stores push
            // as allowed, so later subscriptions skip the tip.
            ToastUtils.showToast("推送已开启");
            hidePushDaloge();
            ConfigKeep.setAllowPush(true);
        }

        /**
         * 媒体点击事件
         */
        @JavascriptInterface
        public void onClickWeMediaDetail() {
            if (content == null || TextUtils.isEmpty(content.getMediaId())) {
                return;
            }
            String id = content.getMediaId();
            // The media id is held as a string and must be numeric, or Integer.valueOf throws.
            OpenHandler.openMediaDetail(NewsDetailCirCleTemplateActivity.this.getContext(), Integer.valueOf(id));
        }

        @JavascriptInterface
        public void subscribeWeMedia() {
            if (content == null || TextUtils.isEmpty(content.getMediaId())) {
                return;
            }
            String id = content.getMediaId();
            // Users who are not logged in are sent to login and nothing else happens, so the page
            // button keeps its state.
            if (!User.getInstance().isLogined()) {
                OpenHandler.openUserLoginActivity(NewsDetailCirCleTemplateActivity.this.getContext());
            } else {

                MediaSubHandler.isSubscribe(Integer.valueOf(id), new CallbackInterface1() {
                    @Override
                    public void onComplete(boolean result, int i) {
                        if (result) {
                            // The callback's second value picks the page state: 1 marks the button
                            // subscribed and may show the push tip, and any other value sends 0.
                            if (i == 1) {
                                invokeJsInt("changeWeMediaStatus", 1); //  改变 被点击按钮的状态
                                // 如果没开启推送
                                if (!ConfigKeep.isAllowPush(false)) {
                                    ShowPushDaloge();
                                }
                            } else {
                                invokeJsInt("changeWeMediaStatus", 0);//  改变 被点击按钮的状态
                            }
                        }
                    }
                });
            }
        }

        /**
         * 点赞
         */
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) {
                    return;
                }
                // Unlike the native like button, this path pushes the new count into the page via
                // setTop instead of updating an icon.
                TopHandler.handleTop(content, new CallbackInterface() {
                    @Override
                    public void onComplete(boolean result) {
                        if (result) {
                            content.setTopCount(content.getTopCount() + 1);
                            setTop(content.getTopCount());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * 分享到微信好友
         */
        @JavascriptInterface
        public void onClickShareToWeiXin() {
            // Each share method builds a new ShareDialogFragment just to run one share action,
            // using the same result listener as the native share buttons.
            ShareDialogFragment dialogFragment = new ShareDialogFragment(NewsDetailCirCleTemplateActivity.this.context, content);
            dialogFragment.setOnShareResultListener(getOnShareResultListener());
            dialogFragment.onShareToWeiXin();
        }


        /**
         * 分享到朋友圈
         */
        @JavascriptInterface
        public void onClickShareToMoments() {
            ShareDialogFragment dialogFragment = new ShareDialogFragment(NewsDetailCirCleTemplateActivity.this.context, content);
            dialogFragment.setOnShareResultListener(getOnShareResultListener());
            dialogFragment.onShareToPengyouquan();
        }

        /**
         * 分享到QQ
         */
        @JavascriptInterface
        public void onClickShareToQQ() {
            ShareDialogFragment dialogFragment = new ShareDialogFragment(NewsDetailCirCleTemplateActivity.this.context, content);
            dialogFragment.setOnShareResultListener(getOnShareResultListener());
            dialogFragment.onShareToQQ();
        }

        /**
         * 分享到新浪微博
         */
        @JavascriptInterface
        public void onClickShareToSina() {
            ShareDialogFragment dialogFragment = new ShareDialogFragment(NewsDetailCirCleTemplateActivity.this.context, content);
            dialogFragment.setOnShareResultListener(getOnShareResultListener());
            // Only onClickShareToSina also registers the fragment for activity results before
            // sharing.
            setOnActivityResultListener(dialogFragment);
            dialogFragment.onShareToSinaWeibo();
        }

        /**
         * 分享到更多
         */
        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null) {
                return;
            }
            // Opens the full share dialog with 0 as its third argument.
            OpenHandler.openShareDialog(NewsDetailCirCleTemplateActivity.this, content, 0, getOnShareResultListener());
        }

        /**
         * 点击广告
         */
        @JavascriptInterface
        public void onClickAd() {
            // Uses the single ad on the content: a link opens in the web screen, otherwise ad text
            // opens in a web box with the ad title, and with neither nothing happens.
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailCirCleTemplateActivity.this, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    OpenHandler.openWebBox(NewsDetailCirCleTemplateActivity.this.context, ad.getTitle(), ad.getAdText());
                }
            }
        }

        /**
         * 点击大图
         */
        @JavascriptInterface
        public void onClickImage(String pics, String url, String index) {
            // pics is an array-like string: ["a.jpg","b.jpg"] loses its brackets and quotes to
            // become a.jpg,b.jpg, then splits into two entries. An empty pics falls back to the
            // single url.
            ArrayList<String> images = new ArrayList<String>();
            if (!TextUtils.isEmpty(pics)) {
                pics = pics.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");

                String[] picsArr = pics.split(",");
                for (int i = 0; i < picsArr.length; i++) {
                    images.add(picsArr[i]);
                }
            } else {
                images.add(url);
            }

            // index must parse as an integer and picks the starting image, so 1 opens b.jpg in the
            // example above.
            OpenHandler.openImagesActivity(NewsDetailCirCleTemplateActivity.this.context, images, Integer.parseInt(index));
        }

        /**
         * 设置投票结果
         */
        public void setVoteResult(String json) {
            // Kept in the activity field so getVoteResult returns the same JSON when the page asks
            // again.
            voteResultJson = json;
            invokeJs("setVoteResult", json);
        }

        /**
         * 获取投票结果
         *
         * @return
         */
        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        /**
         * 点赞评论
         *
         * @param commentId
         */
        @JavascriptInterface
        public void onClickTopComment(final String commentId) {
            if (content == null) {
                return;
            }
            // Comments are looked up in the fetched content, and an unknown id does nothing.
            Comment comment = content.getCommentById(commentId);
            if (comment == null) {
                return;
            }
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {

                @Override
                public void onComplete(boolean result, int topCount) {
                    if (result) {
                        // The count comes from TopCommentHandler rather than local arithmetic and
                        // is pushed to the page under that comment id.
                        setCommentTop(commentId, topCount);
                    }
                }
            });
        }

        /**
         * 点击广告
         */
        @JavascriptInterface
        public void onClickAd(String adId) {
            // Scans every ad and keeps the index of the last one whose id equals adId; if none
            // matches, i stays 0 and the first ad is used. For ids 5 and 7, adId 7 gives index 1
            // and adId 9 gives index 0.
            if (content.getAds() == null || content.getAds().size() <= 0) {
                return;
            }
            int i = 0;
            for (int j = 0; j < content.getAds().size(); j++) {
                if (content.getAds().get(j).getId() == (Integer.parseInt(adId))) {
                    i = j;
                }
            }
            Ad ad = content.getAds().get(i);
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailCirCleTemplateActivity.this, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    OpenHandler.openWebBox(NewsDetailCirCleTemplateActivity.this.context, ad.getTitle(), ad.getAdText());
                } else {
                    // With neither a link nor ad text, the current content is opened instead.
                    OpenHandler.openContent(NewsDetailCirCleTemplateActivity.this.context, content);
                }
            }
        }

        /**
         * 内容标签
         *
         * @param contentId
         * @param id
         * @param type
         */
        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String type) {
            // Only contentId is checked for emptiness; id and type must also be numeric strings,
            // or Integer.valueOf throws.
            if (!TextUtils.isEmpty(contentId)) {
                // This local Content shadows the field and carries just these three ids for
                // OpenHandler.openContent.
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(contentId));
                content.setType(Integer.valueOf(type));
                OpenHandler.openContent(NewsDetailCirCleTemplateActivity.this.context, content);
            }
        }

        /**
         * 回复评论
         *
         * @param commentId
         */
        @JavascriptInterface
        public void onClickReplyComment(String commentId) {
            if (content != null) {
                OpenHandler.openCommentPublish(NewsDetailCirCleTemplateActivity.this.context, content, commentId, 1, 0);
            }
        }

        /**
         * 点击评论大图
         *
         * @param pics
         * @param url
         * @param index
         */
        @JavascriptInterface
        public void onClickCommentImage(String pics, String url, String index) {
            // Unlike onClickImage, only the brackets are removed, so any quotes around the URLs
            // stay in the entries, and there is no fallback to url.
            pics = pics.replace("[", "").replace("]", "");
            String[] picsArr = pics.split(",");
            ArrayList<String> images = new ArrayList<String>();
            for (int i = 0; i < picsArr.length; i++) {
                images.add(picsArr[i]);
            }
            OpenHandler.openImagesActivity(NewsDetailCirCleTemplateActivity.this.context, images, Integer.parseInt(index));
        }

        /**
         * 点击更多评论回复
         *
         * @param commentId
         */
        @JavascriptInterface
        public void onClickMoreCommentReply(final String commentId, String commentIds) {
            // commentIds is sent as given; the reply list is pushed to the page under commentId,
            // and a failure in that push is only printed.
            Api.listCommentByCommentIds(commentIds, new CallBack<String>() {

                @Override
                public void onSuccess(String arg0) {
                    super.onSuccess(arg0);
                    try {
                        setMoreCommentReply(commentId, arg0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }

        /**
         * 提交投票
         *
         * @param ballotId
         * @param optionId
         */
        @JavascriptInterface
        public void submitVote(final String ballotId, final String optionId, final String drawRaffleId) {
            // Voting needs a logged-in user; otherwise the login screen opens and nothing is sent.
            if (User.isAlreadyLogined()) {
                int userId = User.getInstance().getUserId();
                Api.addBallotData(userId, ballotId, optionId, new CallBack<String>() {

                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        // The progress dialog opened while waiting is closed in onFinished.
                        NewsDetailCirCleTemplateActivity.this.showDialog("正在投票...");
                    }

                    @Override
                    public void onSuccess(String arg0) {
                        try {
                            // status comes from the response and message from its filtered data;
                            // the message text is toasted and the whole message JSON is sent to
                            // the page whatever the status.
                            int status = JsonParser.addBallotData(arg0);
                            JSONObject message = JsonParser.filterData(arg0);
                            NewsDetailCirCleTemplateActivity.this.showToast(message.getString("message"));
                            setVoteResult(message.toString());
                            // Only status 1 shows the points toast and, when a draw id was given,
                            // requests a draw chance for this ballot; both ids must then parse as
                            // integers.
                            if (status == 1) {
                                ToastUtils.showToastCustom(NewsDetailCirCleTemplateActivity.this.context.getString(R.string.vote_success), JsonParser.getPoints(arg0));
                                if (!TextUtils.isEmpty(drawRaffleId)) { // 抽奖
                                    ShakeChanceHandler.getDrawRaffleChance(NewsDetailCirCleTemplateActivity.this.context, Integer.parseInt(drawRaffleId), Integer.parseInt(ballotId), 3, null);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        NewsDetailCirCleTemplateActivity.this.dismissDialog();
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        ToastUtils.showToast("投票失败");
                    }

                });
            } else {
                OpenHandler.openUserLoginActivity(NewsDetailCirCleTemplateActivity.this.context);
            }
        }

        @JavascriptInterface
        public void onClickMoreComment() {
            // Opens the comment list for the current content.
            OpenHandler.openCommentActivity(NewsDetailCirCleTemplateActivity.this, content);
        }


        /**
         * 打开相关内容
         *
         * @param id
         */
        @JavascriptInterface
        public void onClickRelatedContent(String id) {
            if (content == null) {
                return;
            }
            // The related item is found by numeric id within the fetched content and opened as
            // returned.
            Content relatedContent = content.getRelatedContentById(Integer.valueOf(id));
            OpenHandler.openContent(NewsDetailCirCleTemplateActivity.this.context, relatedContent);
        }


        /**
         * 设置内容数据
         */
        public void setData() {
            if (content == null) {
                return;
            }
            addHistory(content);
            // setBody gets an empty first argument and a colour; the page can read the body data
            // itself through getBody.
            invokeJs("setBody", "", "#228CDE");
        }

        /**
         * 设置评论点赞数
         *
         * @param id
         * @param count
         */
        public void setCommentTop(String id, int count) {
            // Pushes one comment's like count to the page, keyed by the comment id string.
            invokeJs("setCommentTop", id, count);
        }


        /**
         * 设置更多评论回复
         *
         * @param json
         */
        public void setMoreCommentReply(String id, String json) {
            // Stored before the push, so getMoreCommentReply returns the same JSON.
            commentMoreJson = json;
            invokeJs("setMoreCommentReply", id, json);
        }

        /**
         * 获取更多评论列表
         *
         * @return
         */
        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        /**
         * 设置点赞数
         *
         * @param count
         */
        public void setTop(int count) {
            // Sends the new total first, then calls changedToTop with no arguments.
            invokeJs("setTop", count);
            invokeJs("changedToTop");
        }


        /**
         * 获取内容数据
         *
         * @return
         */
        @JavascriptInterface
        public String getBody() {
            // Returns the root JSON of the content handed over in setContent, so setContent must
            // have run before the page calls this.
            return content.getRootJson();
        }

        /**
         * 获取版本号
         *
         * @return
         */
        @JavascriptInterface
        public String getVersion() {
            // Lets the page read App.versionNumber.
            return App.versionNumber;
        }


        /**
         * 停止视频播放
         */
        public void stopMedia() {
            // Called from onDestroy while the page is still alive.
            invokeJs("stopMedia");
        }

        /**
         * 调用js  显示推送开关
         */
        private void ShowPushDaloge() {
            // Called only by subscribeWeMedia when push is not yet allowed; onclickOpenSubscribe
            // hides the tip again.
            invokeJs("showOpenSubscribeTip");
        }

        /**
         * 调用js隐藏推送开关
         */
        private void hidePushDaloge() {
            invokeJs("hideOpenSubscribeTip");
        }


    }

}
