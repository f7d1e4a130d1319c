/*
 * Shows one news article inside a WebView, driven by a local HTML template and a JavaScript
 * bridge. initContent reads the article id, count id and source flag from the Intent. requestData
 * fetches and parses the article, then picks one of two template files under the asset folder and
 * rebuilds the WebView through initWebView. When the first page load finishes, MyWebViewClient
 * hands the parsed Content to the bridge, which records history and tells the page to render.
 * After that the page calls the bridge, exposed as "java", for the body, clicks, shares, votes and
 * comment actions. The bridge pushes results back through invokeJs, and EventBus events
 * (registered in initEventAndData, unregistered in onDestroy) trigger text-size changes, link
 * copying or a full refetch.
 */
package com.daltator.shishiyaowen.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.daltator.shishiyaowen.db.HistoryDao;
import com.daltator.shishiyaowen.db.TopDao;
import com.daltator.shishiyaowen.event.CommentEvent;
import com.daltator.shishiyaowen.hepler.MediaSubHandler;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.styletype.StyleType;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;
import com.daltator.shishiyaowen.ui.base.CallbackInterface;
import com.daltator.shishiyaowen.ui.base.CallbackInterface1;
import com.daltator.shishiyaowen.ui.base.CollectCallback;
import com.daltator.shishiyaowen.ui.base.ZanCallbackInterface;
import com.daltator.shishiyaowen.ui.dialog.ShowCustomizDialog;
import com.daltator.shishiyaowen.ui.handler.CollectHelper;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.handler.TopCommentHandler;
import com.daltator.shishiyaowen.ui.handler.TopHandler;
import com.daltator.shishiyaowen.ui.setting.TextSizeSetupDialog;
import com.daltator.shishiyaowen.ui.share.ShareDialogFragment;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.JSONArray;
import com.daltator.shishiyaowen.utils.JSONObject;
import com.daltator.shishiyaowen.utils.JSToolX;
import com.daltator.shishiyaowen.utils.L;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsDetailTemplateActivity extends BaseActivityByDust {
    private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();

    /**
     * Intent extra keys read as ints by initContent. A missing extra becomes 0, and a cid of 0
     * makes requestData return without doing anything.
     */
    public static final String EXTRA_CID 		= "cid"; // 文章id
	public static final String EXTRA_COUNTID		= "countID"; // 计数id
	public static final String INTENT_KEY_FROM_FLAG	= "from_flag"; // 文章的类型

    @ViewInject(R.id.progress_bar_top) private ProgressBar progressBar;
    @ViewInject(R.id.loading_layout) private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.btn_reload) private TextView reload;

    @ViewInject(R.id.btn_collect) private ImageView favoriteBtn;
    @ViewInject(R.id.btn_bottom_share)  private ImageView btn_bottom_share;//底部分享
    @ViewInject(R.id.btn_zan) 	  private ImageView zanBtn;
    @ViewInject(R.id.btn_comment_publish) private TextView btn_comment_publish; // 评论
    @ViewInject(R.id.comment_number)  private TextView comment_number; // 评论数目
    @ViewInject(R.id.lin_webView)     private LinearLayout lin_webView;//模板所在布局

    @ViewInject(R.id.ll_media_top) private LinearLayout media_topLL;//自媒体头部
    @ViewInject(R.id.media_head) private ImageView mediaHeadIV;     //自媒体头像
    @ViewInject(R.id.media_name) private TextView mediaNameTV;      //自媒体名称

    private WebSettings settings;
    private WebView web;
    /**
     * Template folder. requestData appends "001.html" or "002.html" to it to build
     * news_template_uri before initWebView loads that address.
     */
    public String base_template_uri ="file:///android_asset/detail_news/";
    public String news_template_uri ="";//新闻模板
    private Content content;
    /**
     * Recreated by every initWebView call. onDestroy and onPageFinished both reach the page
     * through whichever bridge belongs to the current WebView.
     */
    private JSBridgeInterface bridge;
    private int countId, fromFlag;
    private int cid;// content id， does not equate its true identification.
    /**
     * Last reply JSON passed to setMoreCommentReply. It is kept so the page can fetch it again
     * later through getMoreCommentReply.
     */
    private String commentMoreJson;
    /**
     * Last vote result list passed to setVoteResult. getVoteResult returns it, and it stays null
     * until a vote succeeds.
     */
    private String voteResultJson;
    public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100;


    @Override
    protected int getLayout() {
        return R.layout.activity_news_detail_template;
    }

    @Override
    protected void initEventAndData() {
        // initContent must run before requestData, because requestData reads cid, countId and
        // fromFlag from the fields it fills.
        initContent(getIntent());
        requestData();
        EventBus.getDefault().register(this);
    }

    //设置文字的尺寸
    public void setTextType(){
        //打开设置页面
        OpenHandler.openTextSizeSetupDialog(NewsDetailTemplateActivity.this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {

            @Override
            public void onTextSizeSetupChange(int newSize) {
                // newSize is ignored here; setTextSize re-reads the stored zoom value from
                // ConfigKeep instead.
                setTextSize();
            }
        });
    }



    /**
     * Reset to false by initWebView and set to true at the end of onPageFinished. Only the first
     * finished load of each new WebView animates the progress bar and hands content to the bridge.
     */
    private boolean isFinished;
    /**
     * Overwrites all three ids on every call, so a new Intent fully replaces the article being
     * shown.
     */
    private void initContent(Intent intent) {
        cid 	= intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag= intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        Log.e(TAG,"cid=="+cid);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused for a new article: the ids are replaced and the data refetched,
        // and the WebView is rebuilt only when that fetch succeeds.
        initContent(intent);
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Tells the page to stop media while its script context still exists; the steps below
        // disable JavaScript and destroy the view.
        if (null != bridge)
            bridge.stopMedia();

        // The WebView is detached from its parent before destroy(), and the field is cleared so
        // later code sees no view.
        if (web != null) {
            lin_webView.removeView(web);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
            web = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        System.gc();
    }

    /**
     * Must run after news_template_uri has been set, because it loads that address. Each call
     * discards the previous WebView and its bridge and builds fresh ones, so page state from an
     * earlier load is not kept.
     */
    private void initWebView() {
        isFinished = false;
        lin_webView.removeAllViews();
        if (web != null) {
            web.destroy();
        }
        View view = View.inflate(context, R.layout.include_news_webview, null);
        web = (WebView) view.findViewById(R.id.webView_text);
        web.setInitialScale(100);//初始缩放100%
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // Replaces the whole default user-agent string rather than appending to it; onPageFinished
        // logs the result.
        settings.setUserAgentString("自定义标记");
        // 很多网页需要先开启JS, 才能正常显示
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);  //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // The wide viewport together with overview mode lays the page out at its declared viewport
        // width and then fits it to the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // "java" is the global name under which the page's script sees the bridge; only methods
        // marked @JavascriptInterface can be called from the page.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(news_template_uri);//载入url

        lin_webView.addView(view);
    }

    @Event(R.id.ll_top_back)
	private void onClickBack(View v) {
		finish();
	}


    private void setTextSize() {
        // settings is only assigned in initWebView, so this can only run after the first
        // successful load has built a WebView. ConfigKeep supplies the stored zoom percentage,
        // defaulting to 100.
        settings.setTextZoom(ConfigKeep.getTextZoom(100));
    }

    @Event(R.id.btn_comment_publish)
	private void onClickPublishComment(View v) {
		// content stays null until the first fetch succeeds, so this and the other bottom-bar
		// handlers ignore taps before then.
		if (content == null){
            return;
        }
        content.setFromFlag(fromFlag);
        // 直接评论文章
        OpenHandler.openCommentPublish(NewsDetailTemplateActivity.this, content, false);
	}

	// view comment
    @Event(R.id.btn_comment)
	private void onClickComment(View v) {
		if (content == null)
			return;
        content.setFromFlag(fromFlag);//荐文与普通文章区分
        OpenHandler.openCommentActivity(NewsDetailTemplateActivity.this, content);
    }

    @Event(R.id.btn_collect)
	private void onClickCollect(View v) {
        if(content == null)
            return;
        // The model flag and the icon are updated together, and only on success, so the icon keeps
        // matching getIsCollect.
        CollectHelper.collecteHandler(context, content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if(success){
                    content.setIsCollect(1);//1：收藏
                    initCollectState(1);
                }
            }

            @Override
            public void oncancel(boolean success) {
                if(success){
                    content.setIsCollect(0);//0：未收藏
                    initCollectState(0);
                }
            }
        });
    }

	@Event(R.id.btn_zan)
	private void onClickZan(View v) {
		if (content == null)
			return;
		if (content == null) {
			return;
		}
		try {
			// On success only the local count is raised. initZanState then runs in either case and
			// redraws the icon from the database, not from the count.
			TopHandler.handleTop(content, new CallbackInterface() {
				
				@Override
				public void onComplete(boolean success) {
					if (success) {
						content.setTopCount(content.getTopCount() + 1);;
					}
					initZanState();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * The liked icon depends only on whether TopDao already holds this article's top record;
     * exceptions leave the icon unchanged.
     */
    private void initZanState() {
        try {
            if (content == null)
                return;

            TopDao topDao = new TopDao();
            boolean has = topDao.exist(content.toTop());
            if(has){
                zanBtn.setImageResource(R.mipmap.news_zan_check);
            }else{
                zanBtn.setImageResource(R.mipmap.news_zan_no_check);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击收藏 初始化
     * @param isCollect
     */
    private void initCollectState(int isCollect){
        // Any value other than 1, including unexpected ones, draws the not-collected icon.
        if (isCollect == 1){//已收藏
            favoriteBtn.setImageResource(R.drawable.grarlly_collect);
        }else{
            favoriteBtn.setImageResource(R.drawable.news_collect);
        }
    }

    @Event(R.id.btn_bottom_share)
    private void onClickShare(View v) {
        if (content == null)
            return;
        // Mode 1 is used here, mode 2 by the "more" button and mode 0 by the page's "more" share;
        // the dialog returned is also registered to receive activity results.
        this.setOnActivityResultListener(OpenHandler.openShareDialog(this, content, 1, getOnShareResultListener()));
    }

    private void addHistory(Content content) {
        try {
            HistoryDao dao = new HistoryDao();
            // Called from the bridge's setData, so a history entry is written once per WebView
            // page load, including reloads after comment events.
            dao.saveNews(true, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // more share
    @Event(R.id.btn_bottom_more)
    private void onClickBottomShare(View v) {
        if (content == null)
            return;
        this.setOnActivityResultListener(OpenHandler.openShareDialog(this, content,2, getOnShareResultListener()));
    }

	// reload data item
    @Event(R.id.btn_reload)
	private void onClickReload(View v) {
		requestData();
	}

	private void requestData() {
		// A non-positive id makes no request and changes no UI, so the loading overlay keeps
		// whatever state it had.
		if (cid <= 0) {
			return;
		}
		// The middle loading overlay is hidden only in onPageFinished, that is, after the template
		// has loaded.
		progressBarMiddle.setVisibility(View.VISIBLE);
		reload.setVisibility(View.GONE);
		Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
			@Override
			public void onSuccess(String result) {
				// A null parse result leaves the previous page in place and only shows the reload
				// button.
				content = JsonParser.getImageTextContentById(result);
				if(content != null) {
					content.setIsSpecialContent(fromFlag);
                    //如果内容里面属于自媒体的范畴，则显示自媒体的名称和头像
                    if( !TextUtils.isEmpty(content.getMediaName()) ){
                        String headUrl = content.getMediaHeadUrl(); //自媒体头像URL
                        String title = content.getMediaName(); //自媒体名称
                        mediaNameTV.setText(""+title);
                        GlideUtils.loaderGlideCircleImageIC(getContext(), headUrl, mediaHeadIV); //自媒体头像
                    }

					// 初始化模板,判断模板类型
					int style=StyleType.typeTheme(JsonParser.getTemplateTheme(result).getStyle());
					if(style==1){
						news_template_uri=base_template_uri+"001.html";
					}else{
						news_template_uri=base_template_uri+"002.html";
					}

                    int isCollect = content.getIsCollect(); //0:未收藏    1:已收藏
                    initCollectState( isCollect );//收藏状态
                    initZanState(); //点赞状态
                    // Runs after news_template_uri and the button states are set. It rebuilds the
                    // WebView from scratch on every successful fetch.
                    initWebView();

                    // set comment count
                    int commentCount = content.getCommentCount();
                    // A count of 0 hides the badge entirely; 3, for example, shows the text "3".
                    if(commentCount==0){
                    	comment_number.setVisibility(View.GONE);
                    }else{
                    	comment_number.setVisibility(View.VISIBLE);
                    	comment_number.setText(commentCount + "");
                    }
                    // The points toast appears on every successful fetch, including refetches
                    // triggered by comment events or the reload button.
                    final int pointMsg = JsonParser.getPoints(result);
                    //显示： 看文章得xx积分提示
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), pointMsg);

					// 是否允许评论
					Boolean is_allow_comment=content.isAllowComment();
					if(is_allow_comment){
						//显示可以评论
						btn_comment_publish.setVisibility(View.VISIBLE);
					}else {
						//不让评论
						btn_comment_publish.setVisibility(View.INVISIBLE);
					}
				} else {
					reload.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				reload.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// Only cancellation calls stopLoading; errors show the reload button instead.
				stopLoading();
			}

		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ShareActivityClicks(NewsDetialEvent event) {
		if (event != null) {
			int type = event.getType();
			if (type == 1) {
				OpenHandler.openTextSizeSetupDialog(NewsDetailTemplateActivity.this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {

					@Override
					public void onTextSizeSetupChange(int newSize) {
						setTextSize();
					}
				});
			} else if (type == 2) {
				if (content == null) {
					return;
				} else {
					String str = content.getShareUrl();
					ClipboardManager cmb = (ClipboardManager) this
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(str + "");
					Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

    /**
     * 评论线程事件，更新评论主题
     * @param event
     */
    @Subscribe
    public void onEventCommentThread(CommentEvent event) {
        // Any positive count triggers a full refetch, which rebuilds the WebView and reloads the
        // template.
        if(event.i>0){
            //更新数据
            requestData();
        }

    }

	class JSBridgeInterface extends JSToolX  {
		private Content content;
		public JSBridgeInterface(Activity activity, WebView webView) {
			super(activity, webView);
		}

		//点击了视频
		@JavascriptInterface
		public void onClickVideo(String videoUrl){
			L.i(NewsDetailTemplateActivity.TAG, "onClickVideo " + videoUrl);
			// An empty title is passed; only the URL reaches the player.
			OpenHandler.openVideoPlayer(NewsDetailTemplateActivity.this, "", videoUrl);
		}

		//推送已开启回调
		@JavascriptInterface
		public void onclickOpenSubscribe(){
			ToastUtils.showToast("推送已开启");
			hidePushDaloge();
			// Records that push is now allowed, so subscribeWeMedia stops showing the push tip
			// after later subscriptions.
			ConfigKeep.setAllowPush(true);
		}

		//点击了自媒体详情，主要用于跳转到自媒体
		@JavascriptInterface
		public void onClickWeMediaDetail(){
			if( content == null || TextUtils.isEmpty(content.getMediaId()) ){ //自媒体id
				return;
			}else{
				String mediaId = content.getMediaId(); //自媒体ID

                // Integer.valueOf throws NumberFormatException if the media id is not a decimal
                // integer.
                OpenHandler.openMediaDetail(NewsDetailTemplateActivity.this.getContext(),Integer.valueOf(mediaId));
			}
		}

		//js自媒体订阅 回调
		@JavascriptInterface
		public void subscribeWeMedia(){
			if( content == null || TextUtils.isEmpty(content.getMediaId()) ){ //自媒体id
				return;
			}
			String mediaId = content.getMediaId(); //自媒体ID

			// Users who are not logged in are sent to the login screen and no subscription request
			// is made.
			if (!User.getInstance().isLogined()) { //未登录，跳转到登录页面
				OpenHandler.openUserLoginActivity(NewsDetailTemplateActivity.this.getContext());
				return;
			}else{
				//向后台发送，是否订阅，并返回是否订阅的状态
				MediaSubHandler.isSubscribe(Integer.valueOf(mediaId),
						new CallbackInterface1() {

							@Override
							public void onComplete(boolean success,int status) {
								if(success){
									if(status == 1){//返回已经订阅
										// Status 1 sends 1 to the page and may show the push tip,
										// any other status sends 0, and a failed request sends
										// nothing.
										invokeJsInt("changeWeMediaStatus",1);//状态为已关注返回1
										//是否提示开启推送
										if( ! ConfigKeep.isAllowPush(false) ){
											//未开启推送则提示开启
											ShowPushDaloge();
										}
									}else{
										//返回未订阅状态
										invokeJsInt("changeWeMediaStatus",0);//状态为未关注返回0
									}
								}
							}
						});
			}
		}

		//js投票回调
		public void setVoteResult(String resultJson){
			// The result is stored before it is pushed, so the page can read it again later
			// through getVoteResult.
			voteResultJson  = resultJson;
			invokeJs("setVoteResult",resultJson);
		}
		@JavascriptInterface
		public String getVoteResult(){
			return voteResultJson ;
		}

        //js 点击顶一下回调
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null)
                    return;
                // Unlike the bottom-bar like button, this only pushes the new count to the page on
                // success and does not redraw a native icon.
                TopHandler.handleTop(content, new CallbackInterface() {

                    @Override
                    public void onComplete(boolean success) {
                        if (success) {
                            content.setTopCount(content.getTopCount() + 1);;
                            setTop(content.getTopCount());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //js 点击分享到微信好友
        @JavascriptInterface
        public void onClickShareToWeiXin() {
            // The fragment is built only to run one share action directly. Its result listener is
            // the same one the bottom-bar share buttons use.
            ShareDialogFragment fragment = new ShareDialogFragment(NewsDetailTemplateActivity.this.context, content);
            fragment.setOnShareResultListener(getOnShareResultListener());

            fragment.onShareToWeiXin();
        }

        //js 点击分享到微信朋友圈
        @JavascriptInterface
        public void onClickShareToMoments() {
            ShareDialogFragment fragment = new ShareDialogFragment(NewsDetailTemplateActivity.this.context, content);
            fragment.setOnShareResultListener(getOnShareResultListener());

            fragment.onShareToPengyouquan();
        }

        //js 点击分享到QQ
        @JavascriptInterface
        public void onClickShareToQQ() {
            ShareDialogFragment fragment = new ShareDialogFragment(NewsDetailTemplateActivity.this.context, content);
            fragment.setOnShareResultListener(getOnShareResultListener());

            fragment.onShareToQQ();
        }

        //js 点击分享到新浪
        @JavascriptInterface
        public void onClickShareToSina() {
            ShareDialogFragment fragment = new ShareDialogFragment(NewsDetailTemplateActivity.this.context, content);
            fragment.setOnShareResultListener(getOnShareResultListener());
            // Only the Sina share registers the fragment for activity results; the other three
            // share methods do not.
            setOnActivityResultListener(fragment);

            fragment.onShareToSinaWeibo();
        }

        //js 点击分享到更多
        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null)
                return;
            OpenHandler.openShareDialog(NewsDetailTemplateActivity.this, content,0, getOnShareResultListener());
        }

        //js 点击广告
        @JavascriptInterface
        public void onClickAd() {
            // A link takes priority over ad text; an ad with neither does nothing.
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                }else if(!TextUtils.isEmpty(ad.getAdText())){
                    OpenHandler.openWebBox(NewsDetailTemplateActivity.this.context, ad.getTitle(), ad.getAdText());
                }
            }
        }

        //js 点击了图片
        @JavascriptInterface
        public void onClickImage(String imagesJson, String image,String position) {
            // Strips brackets and double quotes, then splits on commas. For example,
            // ["a.jpg","b.jpg"] becomes a.jpg and b.jpg. An empty list falls back to the single
            // tapped image, and position must parse as an int or parseInt throws.
            ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(imagesJson)) {
                imagesJson = imagesJson.replace("[", "");
                imagesJson = imagesJson.replace("]", "");
                imagesJson = imagesJson.replace("\"", "");
                imagesJson = imagesJson.replace("\"", "");
                String[] imageArr = imagesJson.split(",");
                for (int i = 0; i < imageArr.length; i++) {
                    list.add(imageArr[i]);
                }
            }else{
                list.add(image);
            }
            OpenHandler.openImagesActivity(NewsDetailTemplateActivity.this.context, list, Integer.parseInt(position));
        }

        //js 评论点一下图标
        @JavascriptInterface
        public void onClickTopComment(final String commentId) {
            if (content == null)
                return;
            Comment comment = content.getCommentById(commentId);
            if (comment == null)
                return;

            // On success the count returned by the handler, not a local increment, is sent to the
            // page for that comment.
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {

                @Override
                public void onComplete(boolean success,int topCount) {
                    if (success) {
                        setCommentTop(commentId,topCount);
                    }
                }
            });
        }

        //js 点击广告
        @JavascriptInterface
        public void onClickAd(String adId) {
            // The last ad whose id matches adId wins. With no match, position stays 0 and the
            // first ad opens. For example, ad ids 5 and 8 with adId "8" select index 1. An ad with
            // no link and no text reopens the current article.
            if(content.getAds() != null && content.getAds().size() > 0){
                int position = 0;
                for (int i = 0; i < content.getAds().size(); i++) {
                    if (content.getAds().get(i).getId() == Integer.parseInt(adId)) {
                        position = i;
                    }
                }
                Ad ad = content.getAds().get(position);
                if (ad != null) {
                    if (!TextUtils.isEmpty(ad.getLink())) {
                        OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                    }else if(!TextUtils.isEmpty(ad.getAdText())){
                        OpenHandler.openWebBox(NewsDetailTemplateActivity.this.context, ad.getTitle(), ad.getAdText());
                    }else{
                        OpenHandler.openContent(NewsDetailTemplateActivity.this.context, content);
                    }
                }
            }
        }

        //点击了文章链接
        @JavascriptInterface
        public void onClickContentLink(String link,String id,String type) {
            // link becomes the content id and id becomes the item id; all three strings must parse
            // as ints. The current source flag is carried over to the linked article.
            if(!TextUtils.isEmpty(link)){
                Content linkContent = new Content();
                linkContent.setId(Integer.valueOf(id));
                linkContent.setContentId(Integer.valueOf(link));
                linkContent.setType(Integer.valueOf(type));
                linkContent.setIsSpecialContent(fromFlag);
                OpenHandler.openContent(NewsDetailTemplateActivity.this.context, linkContent);
            }
        }

        //js 点击了“回复”
        @JavascriptInterface
        public void onClickReplyComment(final String commentId) {
            if (content != null) {
                content.setFromFlag(fromFlag);//荐文与普通文章区分
                // 回复评论的主题,  commentId 被回复的评论id
                OpenHandler.openCommentPublish(NewsDetailTemplateActivity.this.context,content,commentId,1, 0);//回复
            }
        }

        //js 点击了评论中的图片
        @JavascriptInterface
        public void onClickCommentImage(final String imagesJson, String image,String position) {
            // Only brackets are stripped here, not quotes as in onClickImage. An empty string
            // still yields one empty entry, because split returns the original string when no
            // comma is found.
            String newImagesJson = imagesJson.replace("[","");
            newImagesJson = newImagesJson.replace("]","");
            String[] imageArr = newImagesJson.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < imageArr.length; i++) {
                list.add(imageArr[i]);
            }
            OpenHandler.openImagesActivity(NewsDetailTemplateActivity.this.context, list, Integer.parseInt(position));
        }

        //js 点击了更多回复
        @JavascriptInterface
        public void onClickMoreCommentReply(final String commentId,String replyIds) {
            // Fetches the replies listed in replyIds and pushes them into the page under
            // commentId. Any exception while pushing is caught and only printed.
            Api.listCommentByCommentIds(replyIds, new CallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    super.onSuccess(json);
                    try {
                        setMoreCommentReply(commentId,json);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //js 投票
        @JavascriptInterface
        public void submitVote(final String option) {
            // Requires a login, otherwise it opens the login screen. A busy dialog is shown on
            // waiting and dismissed on finish. The returned list is always sent to the page, and a
            // status other than 1 also shows the server's "message" text.
            if( User.isAlreadyLogined() ){
                //执行投票操作
                Api.addBallotData(User.getInstance().getUserId(), option, content.getContentId(), new CallBack<String>() {

                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        NewsDetailTemplateActivity.this.showDialog("正在投票...");
                    }


                    @Override
                    public void onFinished() {
                        NewsDetailTemplateActivity.this.dismissDialog();
                    }

                    @Override
                    public void onSuccess(String str) {
                        try {
                            int status = JsonParser.addBallotData(str);

                            JSONObject body = JsonParser.filterData(str);

                            JSONArray list = body.getJSONArray("list");

                            //投票结果
                            setVoteResult(list.toString() );

                            if(status != 1){ //不为1则表示投票错误信息
                                JSONObject   jsonObject  = new JSONObject(str);
                                String message = jsonObject.getString("message");
                                NewsDetailTemplateActivity.this.showToast(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }
                });

            }else{
                OpenHandler.openUserLoginActivity(NewsDetailTemplateActivity.this.context);
            }
        }

        //js 点一下作者
        @JavascriptInterface
        public void clickAuthor(final String authorId) {
            // parseInt throws if the page passes a non-numeric author id.
            int userId = Integer.parseInt(authorId);
            //点击文章作者后,跳转到个人文章页面
            OpenHandler.PersonalEssayActivity(NewsDetailTemplateActivity.this.context, userId);
        }

        //js 点击了“更多评论”
        @JavascriptInterface
        public void onClickMoreComment() {
            OpenHandler.openCommentActivity(NewsDetailTemplateActivity.this, content);
        }

        //js 点击了相关阅读文章
        @JavascriptInterface
        public void onClickRelatedContent(String id) {
            if (content == null)
                return;
            // Integer.valueOf throws on a non-numeric id; the looked-up related article is passed
            // on as it is.
            Content relatedContent = content
                    .getRelatedContentById(Integer
                            .valueOf(id));
            OpenHandler.openContent(NewsDetailTemplateActivity.this.context, relatedContent);
        }

        @JavascriptInterface
		public String getMoreCommentReply() {
			return commentMoreJson;
		}

		/**
		 * Called from onPageFinished, once per WebView. setData then runs straight away with the
		 * new value.
		 */
		public void setContent(Content content) {
			this.content = content;
			setData();
		}

		//记录浏览历史并填充页面内容
		public void setData() {
			// History is recorded before setBody is invoked. The page receives an empty string and
			// a colour, and the article itself is available through getBody.
			if (content == null)
				return;

			addHistory(content);

			invokeJs("setBody", "", "#228CDE");
		}

		/**
		 * 设置更多的评论回复
		 */
		public void setMoreCommentReply(String commentId,String json) {
			commentMoreJson = json;
			invokeJs("setMoreCommentReply",commentId, json);
		}
		
		/**
		 * 设置评论回复的置顶
		 */
		public void setCommentTop(String commentId,int topCount){
			invokeJs("setCommentTop",commentId,topCount);
		}

		/**
		 * The new count is sent first, then changedToTop is called with no arguments.
		 */
		public void setTop(int topCount){
			invokeJs("setTop",topCount);
			invokeJs("changedToTop");
		}

		@JavascriptInterface
		public String getBody() {
			// Returns the article's root JSON held by the bridge's own content.
			String json = content.getRootJson();
			return json;
		}

		@JavascriptInterface
		public String getVersion(){
			return App.versionNumber;
		}
		
		public void stopMedia(){
			invokeJs("stopMedia");
		}

		//显示推送对话框布局
		private void ShowPushDaloge(){
			invokeJs("showOpenSubscribeTip");
		}

		//隐藏推送对话框布局
		private void hidePushDaloge(){
			invokeJs("hideOpenSubscribeTip");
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
			// newProgress runs from 0 to 100 and is copied straight into the top bar.
			progressBar.setProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}

		//投票跳转回调
		@Override
		public boolean onJsAlert(WebView view, String url, String message,final android.webkit.JsResult result) {
			showVoteDialog(message);
			result.confirm();
			return true;
		}
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			L.i(TAG, "onPageStarted " + url);
			// Later page-start callbacks on the same WebView no longer show the top bar once the
			// first load has finished.
			if (!isFinished) {
				progressBar.setVisibility(View.VISIBLE);
				AlphaAnimation anim = new AlphaAnimation(0f, 1f);
				anim.setDuration(300);
				progressBar.startAnimation(anim);
			}
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			if (!isFinished) {
				AlphaAnimation anim = new AlphaAnimation(1f, 0f);//渐变
				anim.setDuration(500);
				progressBar.startAnimation(anim);

				// Hiding the bar right after starting the fade-out means the view goes away
				// immediately rather than waiting for the animation.
				progressBar.setVisibility(View.GONE);
				String title = webView.getTitle();
				L.i(TAG, "onPageFinished title: " +title + " url:"+ url);
				// The bridge receives content only here, so page calls that read content before
				// the first load finishes see null.
				bridge.setContent(content);
				setTextSize();//设置字体的大小

				String	userAgentString = web.getSettings().getUserAgentString();
				Log.e(TAG,"onPageFinished -->userAgentString"+userAgentString);
			}
			// Set even when the guarded block was skipped, and the middle overlay is hidden on
			// every finish.
			isFinished = true;
			progressBarMiddle.setVisibility(View.GONE);//关闭加载进度条
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation the page attempts opens in a separate web screen, and returning
			// true keeps this WebView on the template. An empty URL is simply swallowed.
			if (!TextUtils.isEmpty(url)) {
				OpenHandler.openWeb(NewsDetailTemplateActivity.this, url);
			}
			return true;
		}
	}

    /**
     * Shows the alert text as the dialog title with a single button that only closes the dialog.
     */
    private void showVoteDialog(String message){
        final ShowCustomizDialog.Builder builer = new ShowCustomizDialog.Builder(context) ;
        builer .setTitle(message);
        builer.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builer.create().show();
    }
}
