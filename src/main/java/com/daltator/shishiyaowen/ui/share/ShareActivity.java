/*
 * Shows a share menu that slides up from the bottom for one Shareable item and sends it to WeChat
 * chat, WeChat Moments, Weibo or QQ, or posts font-size and copy-link events to the news detail
 * page over EventBus. When the activity starts, init reads the item and a type flag from the
 * launching Intent, connects the buttons to onClick, registers a share-success receiver and sets
 * up the QQ and Weibo SDK objects. The WeChat and Weibo paths load the item's image, or the
 * fallback from Constant, and build the platform message in both the success and the failure
 * callback; QQ receives the image URL itself. Results come back through onActivityResult to both
 * SDKs. A completed QQ share or a received share-success broadcast leads to
 * loadAddScoreByshareContent, which asks the server for points and passes them to the result
 * listener.
 */
package com.daltator.shishiyaowen.ui.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Shareable;
import com.daltator.shishiyaowen.bean.SinaShareKeeper;
import com.daltator.shishiyaowen.bean.SinaWeiBo;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.listener.CallBack;
import com.daltator.shishiyaowen.ui.base.OnShareResultListener;
import com.daltator.shishiyaowen.ui.news.NewsDetialEvent;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.daltator.shishiyaowen.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享页面
 */
public class ShareActivity extends Activity implements View.OnClickListener, ImageLoaderInterface, WbShareCallback {

    private TextView share_weixin, share_weixinpy, share_sinaweibo, share_qq, share_more;
    private TextView change_text_size, copy_link;
    private Button cancel;
    /**
     * Registered in initReciver and unregistered in onDestroy.
     */
    private MyReciever myReciver;
    /**
     * Filled from the "shareable" Intent extra in init, or by newInstance; the WeChat paths return
     * early when it is null.
     */
    private Shareable shareable;
    /**
     * Set only through the three-argument newInstance or the setter; when null, points are still
     * requested but not reported.
     */
    private OnShareResultListener onShareResultListener;
    /**
     * Shown only when the Intent extra "type" is 1.
     */
    private LinearLayout ll_different_share;

    /**
     * After init, context and activity both point to this activity; setContext can point them at a
     * caller's Context instead.
     */
    private Context context;
    private Activity activity;
    //腾讯qq
    private Tencent mTencent;
    /**
     * Replaced with a new instance on each QQ share.
     */
    private BaseUiListener baseUiListener;

    //新浪微博分享相关
    /**
     * 微博分享接口实例
     */
    private IWBAPI mWBAPI;
    /**
     * Singleton instance that is passed to SinaShareKeeper.readSina during setup.
     */
    private SinaWeiBo sinaW;


    public void setOnShareResultListener(OnShareResultListener onShareResultListener) {
        this.onShareResultListener = onShareResultListener;
    }

    private void setShareable(Shareable shareable) {
        this.shareable = shareable;
    }

    /**
     * Does the same SDK setup as init, but against the given Context, which must be an Activity or
     * the cast throws ClassCastException. It also creates and registers the Weibo API, so a later
     * init skips that step.
     */
    private void setContext(Context con) {
        context = con;
        activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        // Hands this instance to WXEntryActivity.
        WXEntryActivity.setShareActivity(this);
        SinaShareKeeper client = new SinaShareKeeper(context);
        client.readSina(sinaW);

        //腾讯qq
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(context);
        // Registration happens here, before sendMultiMessage can call shareMessage.
        mWBAPI.registerApp(context, authInfo);
        mWBAPI.setLoggerEnable(true);


    }

    /**
     * init must come after setContentView because it looks up views in the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //没有标题（这个方法一定要在setContentView之前调用）
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);
        init();
        overridePendingTransition(R.anim.base_slide_bottom_in, 0);

    }

    /**
     * Builds an instance directly and runs setContext against the caller's Context; init is not
     * run on this path, so no views are looked up and no receiver is registered.
     */
    public static ShareActivity newInstance(Context con, Shareable shareable) {
        ShareActivity shareDialog = new ShareActivity();
        shareDialog.setShareable(shareable);
        shareDialog.setContext(con);
        return shareDialog;
    }

    /**
     * Same as the two-argument form, but also stores the listener that receives points after a
     * successful share.
     */
    public static ShareActivity newInstance(Context con, Shareable shareable,
                                            OnShareResultListener onShareResultListener) {
        ShareActivity shareDialog = new ShareActivity();
        shareDialog.setShareable(shareable);
        shareDialog.setContext(con);
        shareDialog.setOnShareResultListener(onShareResultListener);
        return shareDialog;
    }

    /**
     * Reads the item and the type extra from the launching Intent, then sets up the Weibo data,
     * the QQ instance, the click handlers, the optional row, the receiver and, if not yet created,
     * the Weibo API.
     */
    private void init() {
        context = this;
        activity = this;
        shareable = (Shareable) getIntent().getSerializableExtra("shareable");
        int type = getIntent().getIntExtra("type", 0);
        sinaW = SinaWeiBo.getInstance();
        SinaShareKeeper client = new SinaShareKeeper(context);
        client.readSina(sinaW);

        // Hands this instance to WXEntryActivity.
        WXEntryActivity.setShareActivity(this);
        //腾讯qq
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        share_weixin = (TextView) findViewById(R.id.share_weixin);
        share_weixinpy = (TextView) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (TextView) findViewById(R.id.share_sinaweibo);
        share_qq = (TextView) findViewById(R.id.share_qq);
        share_more = (TextView) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);
        change_text_size = (TextView) findViewById(R.id.change_text_size);
        copy_link = (TextView) findViewById(R.id.copy_link);

        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        share_more.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        cancel.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);

        ll_different_share = (LinearLayout) findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);

        // Type 1 shows the row; any other value hides it, including a missing extra, which reads
        // as 0.
        if (type == 1) {
            ll_different_share.setVisibility(View.VISIBLE);
        } else {
            ll_different_share.setVisibility(View.GONE);
        }
        initReciver();
        // mWBAPI is non-null here only if setContext already ran on this instance, so the Weibo
        // SDK is created and registered once.
        if (mWBAPI == null) {
            AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            mWBAPI = WBAPIFactory.createWBAPI(context);
            mWBAPI.registerApp(context, authInfo);
            mWBAPI.setLoggerEnable(true);
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * onDestroy unregisters this receiver through context, which init sets to this activity.
     */
    public void initReciver() {
        myReciver = new MyReciever();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Constant.ACTION_SHARA_SUCCESS);
        registerReceiver(myReciver, myIntentFilter);


    }

    /**
     * Broadcasts ACTION_SHARA_SUCCESS only for a logged-in user; MyReciever answers it by
     * requesting points.
     */
    private void sendSuccess() {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent();
            intent.setAction(Constant.ACTION_SHARA_SUCCESS);
            sendBroadcast(intent);
        }
    }

    /**
     * Every branch except Weibo finishes the activity right after starting its action. Ids that
     * are not listed, including ll_different_share, fall through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_weixin:
                onShareToWeiXin();
                finish();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                finish();
                break;
            // Leaves the activity open, so the asynchronous image load can call shareMessage with
            // a live activity and onActivityResult can hand the Weibo result to mWBAPI.
            case R.id.share_sinaweibo:
                onShareToSinaWeibo();
                break;
            case R.id.share_qq:
                onShareToQQ();
                finish();
                break;
            case R.id.close_dialog:
                finish();
                break;
            // The first argument tells the events apart (1 here, 2 for copy link); the second is a
            // label.
            case R.id.change_text_size:
                // 通知详情页改变字体
                NewsDetialEvent event = new NewsDetialEvent(1, "调整字体");
                EventBus.getDefault().post(event);
                finish();
                break;
            case R.id.copy_link://复制链接
                NewsDetialEvent event1 = new NewsDetialEvent(2, "复制链接");
                EventBus.getDefault().post(event1);
                finish();
                break;
            default:

                break;
        }
    }


    /**
     * Returns when no item is set. Otherwise it loads the image and sends a WeChat chat message
     * with the title, subtitle, URL and bitmap.
     */
    public void onShareToWeiXin() {
        if (shareable == null) {
            return;
        }
        //判断shareimg 是否为空
        String shareImgUrl = shareable.getShareImg();

        // Both null and "" from getShareImg fall back to Constant.shareImageUrl.
        if (TextUtils.isEmpty(shareImgUrl)) {//shareImgUrl是空的
            shareImgUrl = Constant.shareImageUrl;
        }

        imageLoader.loadImage(shareImgUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                // A failed download falls back to the bundled launcher icon, so the share still
                // goes out.
                Bitmap loadedImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), loadedImage);
            }
        });


    }

    //分享朋友圈
    public void onShareToPengyouquan() {
        // Same flow as onShareToWeiXin, but it calls shareToWXSceneTimeline instead of
        // shareToWXSceneSession.
        if (shareable == null) {
            return;
        }
        String shareImgUrl = shareable.getShareImg();

        if (TextUtils.isEmpty(shareImgUrl)) {
            shareImgUrl = Constant.shareImageUrl;
        }
        imageLoader.loadImage(shareImgUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap loadedImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), loadedImage);
            }
        });
    }

    //分享到QQ

    public void onShareToQQ() {
        // shareable must be non-null here. The QQ SDK receives the image URL rather than a loaded
        // bitmap, so no image load happens on this path.
        baseUiListener = new BaseUiListener();
        Bundle bundle = new Bundle();
        //这条分享消息被好友点击后的跳转URL。
        bundle.putString("targetUrl", shareable.getShareUrl());
        //分享的标题。
        bundle.putString("title", shareable.getShareTitle());

        String shareImgUrl = shareable.getShareImg();

        if (TextUtils.isEmpty(shareImgUrl)) {
            shareImgUrl = Constant.shareImageUrl;
        }

        bundle.putString("imageUrl", shareImgUrl);
        //应用名称
        bundle.putString("appName", getString(R.string.app_name));
        // The QQ result returns through onActivityResult, which forwards it to mTencent, and
        // mTencent then calls baseUiListener.
        mTencent.shareToQQ(activity, bundle, baseUiListener);
    }

    //新浪微博分享
    public void onShareToSinaWeibo() {
        // Always asks for both text and image.
        sendMessage(true, true);
    }


    private void sendMessage(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }


    /**
     * The text object is set at once. The image and webpage objects are added only in the load
     * callbacks, and shareMessage is called from those callbacks, so the message is sent only
     * after its image is attached.
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {
        // Declared final so the anonymous listener can fill it in after the asynchronous load.
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = getTextObj();

        }

        String shareImgUrl = shareable.getShareImg();
        if (TextUtils.isEmpty(shareImgUrl)) {
            shareImgUrl = Constant.shareImageUrl;
        }

        imageLoader.loadImage(shareImgUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                weiboMessage.imageObject = getImageObj(loadedImage);
                weiboMessage.mediaObject = getWebpageObj();

                mWBAPI.shareMessage(activity, weiboMessage, false);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // On a failed load the launcher icon goes into the image object instead.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                weiboMessage.imageObject = getImageObj(bitmap);
                weiboMessage.mediaObject = getWebpageObj();
                mWBAPI.shareMessage(activity, weiboMessage, false);
            }
        });


    }

    //设置分享的文本，
    private TextObject getTextObj() {
        // The title is used for both the title and the body text.
        TextObject textObject = new TextObject();
        textObject.title = shareable.getShareTitle();
        textObject.text = shareable.getShareTitle();
        textObject.actionUrl = shareable.getShareUrl();

        return textObject;
    }

    //设置分享的图片
    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        // A null bitmap falls back to R.drawable.ic_logo.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo);
        }
        imageObject.setImageData(bitmap);
        return imageObject;
    }

    /**
     * Only a completed QQ share does anything: it shows a toast and, for a logged-in user, posts
     * an empty Message to myHandler, which calls loadAddScoreByshareContent. Errors and cancels
     * are ignored.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast("分享成功");
            //加载分享返回的信息
            if (User.isAlreadyLogined()) {
                Message message = new Message();
                myHandler.sendMessage(message);
            }
        }

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

    }

    // onActivityResult 获得分享结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to each SDK object that exists; doResultIntent delivers Weibo
        // outcomes to the WbShareCallback methods at the end of this class.
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        if (mWBAPI != null) {
            Log.e("TAG", "resultCode==>" + resultCode + "  data=>  " + data);
            mWBAPI.doResultIntent(data, this);
        }


    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish, so it replaces the default close
        // transition for every exit path.
        super.finish();
        //关闭分享页面时使用底部滑出动画
        overridePendingTransition(0, R.anim.base_slide_bottom_out);

    }



    /**
     * 新浪微博分享，多媒体（网页）消息
     */
    private WebpageObject getWebpageObj() {
        // Builds the Weibo webpage card: a random UUID as identify, the title as both title and
        // description, the item's URL, and a JPEG thumbnail of ic_logo at quality 85. If
        // compression throws, the card is returned without thumbData.
        WebpageObject mediaObject = new WebpageObject();
        // A new identifier is made on every call, so two shares of the same item get different
        // values.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = shareable.getShareTitle();
        mediaObject.description = shareable.getShareTitle();

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        // 设置缩略图
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
            mediaObject.thumbData = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether compression succeeded or not.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        mediaObject.actionUrl = shareable.getShareUrl();
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }


    //更新分享成功之后的分数
    Handler myHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // so messages from BaseUiListener are handled there.
        @Override
        public void handleMessage(Message msg) {
            loadAddScoreByshareContent();
        }
    };

    /**
     * Returns for a logged-out user or when contentType is 0. Otherwise it sends the user id, item
     * id, title and content type to the server. On a success reply, the listener, if set, gets the
     * share_content string and the points parsed from the reply; parse errors are printed and
     * dropped.
     */
    public void loadAddScoreByshareContent() {
        User user = User.getInstance();
        // For example, a logged-in user sharing an item whose contentType is 0 still gets no
        // request.
        if (!User.isAlreadyLogined() || shareable.getContentType() == 0) {//未登录或contenttype为零时不执行
            return;
        }
        Api.addScoreByshareContent(user.getUserId(), shareable.getId(), shareable.getShareTitle(), shareable.getContentType(), new CallBack<String>() {
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                try {
                    if (JsonParser.isSuccess(str)) {
                        if (onShareResultListener != null) {
                            onShareResultListener.onShareResult(context.getString(R.string.share_content), JsonParser.getPoints(str));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reacts only to ACTION_SHARA_SUCCESS and checks contentType before calling
     * loadAddScoreByshareContent, which checks it again along with login state.
     */
    private class MyReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.ACTION_SHARA_SUCCESS.equals(intent.getAction())) {
                if (shareable.getContentType() != 0) {//如果contentype不是零执行
                    loadAddScoreByshareContent();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myReciver != null) {
            // Unregisters through context, which after init is the same activity that registered
            // the receiver.
            context.unregisterReceiver(myReciver);
        }
    }


    //-----------------分享微博的回调-----------//

    @Override
    public void onComplete() {

    }

    /**
     * Weibo outcomes delivered by doResultIntent end in these empty callbacks and onComplete
     * above, so no toast and no points request follow a Weibo share.
     */
    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onCancel() {

    }
}
