/*
 * Shows a share panel for one Shareable item and sends it to WeChat chat, WeChat moments, QQ or
 * Weibo, or posts a font-size or copy-link event on EventBus. For WeChat and Weibo, each share
 * button loads the item's image asynchronously first and falls back to a bundled icon if loading
 * fails. A completed share leads to loadAddScoreByshareContent, which asks the server to award
 * points to a logged-in user and passes them to onShareResultListener. Completion reaches it by
 * three routes: Weibo through onActivityResult and onComplete, QQ through BaseUiListener and
 * myHandler, or a share-success broadcast through MyReciever. The data constructors call init()
 * before touching ll_different_share, because that view exists only after the layout is set.
 */
package com.daltator.shishiyaowen.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.api.Api;
import com.daltator.shishiyaowen.api.JsonParser;
import com.daltator.shishiyaowen.bean.Shareable;
import com.daltator.shishiyaowen.bean.SinaWeiBo;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.OnActivityResultListener;
import com.daltator.shishiyaowen.ui.base.OnShareResultListener;
import com.daltator.shishiyaowen.ui.news.NewsDetialEvent;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.bean.SinaShareKeeper;
import com.daltator.shishiyaowen.utils.ToastUtils;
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
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Dialog holding the share buttons; it also serves as the Weibo share callback and as the target
 * for forwarded activity results.
 */
public class ShareDialogFragment extends Dialog implements View.OnClickListener, ImageLoaderInterface, WbShareCallback, DialogInterface.OnDismissListener, OnActivityResultListener {
    private Context context;

    private TextView share_weixin, share_weixinpy, share_sinaweibo, share_qq, change_text_size, copy_link, share_more;
    private Button cancel;

    private IWBAPI mWBAPI;

    private ProgressDialog dialog;

    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;

    private Shareable shareable;

    /**
     * Static, so it is shared by every instance and replaced each time init() runs.
     */
    public static Tencent mTencent;

    private Activity activity;

    private static Resources resource;

    /**
     * Singleton that init() fills from stored Weibo data through SinaShareKeeper.
     */
    private SinaWeiBo sinaW;
    private OnShareResultListener onShareResultListener;
    /**
     * Optional row whose visibility the constructors set from the mark argument.
     */
    private LinearLayout ll_different_share;

    public void setOnShareResultListener(OnShareResultListener onShareResultListener) {
        this.onShareResultListener = onShareResultListener;
    }

    /**
     * Chains to the (context, theme) constructor so MyDialogStyle is applied; context must be an
     * Activity, because it is cast to one here.
     */
    public ShareDialogFragment(Context context, Shareable shareable) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
    }

    /**
     * mark 1 shows the extra share row, and any other value, for example 0, hides it; init() must
     * run first, or ll_different_share is still null.
     */
    public ShareDialogFragment(Context context, Shareable shareable, int mark) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
        if (mark == 1) {
            ll_different_share.setVisibility(View.VISIBLE);
        } else {
            ll_different_share.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the mark constructor, but also takes the listener that receives awarded points after
     * a successful share.
     */
    public ShareDialogFragment(Context context, Shareable shareable, int mark, OnShareResultListener onShareResultListener) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        this.onShareResultListener = onShareResultListener;
        init();
        if (mark == 1) {
            ll_different_share.setVisibility(View.VISIBLE);
        } else {
            ll_different_share.setVisibility(View.GONE);
        }
    }

    /**
     * Applies MyDialogStyle whatever theme is passed; the data constructors pass 0.
     */
    public ShareDialogFragment(Context context, int theme) {
        super(context, R.style.MyDialogStyle);
    }


    /**
     * Does not call init(), so no layout, click listeners or SDK objects are set up.
     */
    public ShareDialogFragment(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * requestWindowFeature must come before setContentView, since Android rejects window features
     * once content has been added.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);
        resource = context.getResources();
        //注册qq分享
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        setCanceledOnTouchOutside(true);

        // Loads saved Weibo data into the SinaWeiBo singleton.
        new SinaShareKeeper(activity).readSina(sinaW);

        // These lookups depend on setContentView above having inflated fragment_dialog_share.
        share_weixin = (TextView) findViewById(R.id.share_weixin);
        share_weixinpy = (TextView) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (TextView) findViewById(R.id.share_sinaweibo);
        share_qq = (TextView) findViewById(R.id.share_qq);
        change_text_size = (TextView) findViewById(R.id.change_text_size);
        copy_link = (TextView) findViewById(R.id.copy_link);
        share_more = (TextView) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);

        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // The receiver is registered only for a logged-in user; otherwise myReciver stays null,
        // and the null checks in onDismiss and onFinished depend on that.
        if (User.isAlreadyLogined()) {
            //注册-分享成功通知
            myReciver = new MyReciever();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.shinyv.jingjiang.action.SHARA_SUCCESS");
            // From Android 13 the receiver is registered as not exported, so only broadcasts from
            // this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(myReciver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(myReciver, intentFilter);
            }
        }

        ll_different_share = (LinearLayout) findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);

        //share Sina
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,invitation_write");

        // The Weibo API must be registered with the AuthInfo before sendMultiMessage calls
        // shareMessage on it.
        mWBAPI = WBAPIFactory.createWBAPI(context);
        mWBAPI.registerApp(context, authInfo);
        mWBAPI.setLoggerEnable(true);
    }


    @Override
    public void onClick(View view) {
        // Each share action starts its share and then dismisses at once, so SDK and image-loader
        // callbacks arrive after the dialog is gone, using fields that stay set. Clicks on
        // ll_different_share fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.share_weixin:
                onShareToWeiXin();
                dismiss();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                dismiss();
                break;
            case R.id.share_qq:
                onShareToQQ();
                dismiss();
                break;
            case R.id.share_sinaweibo:
                onShareToSinaWeibo();
                dismiss();
                break;
            case R.id.close_dialog:
                dismiss();
                break;
            case R.id.change_text_size:
                // Code 1 asks the subscriber to adjust text size; code 2 below asks it to copy the
                // link.
                NewsDetialEvent newsDetialEvent = new NewsDetialEvent(1, "调整字体");
                EventBus.getDefault().post(newsDetialEvent);
                dismiss();
                break;
            case R.id.copy_link:
                NewsDetialEvent newsDetialEvent1 = new NewsDetialEvent(2, "复制链接");
                EventBus.getDefault().post(newsDetialEvent1);
                dismiss();
                break;
            default:
                break;
        }
    }

    //share qq
    public void onShareToQQ() {
        // QQ reports back through a new BaseUiListener, which forwards success to myHandler.
        Bundle shareParams = getShareBundle();
        mTencent.shareToQQ(activity, shareParams, new BaseUiListener());
    }

    /**
     * Builds a default-type QQ share. The summary falls back to the title when the subtitle is
     * empty: subtitle "" with title "A" gives summary "A". A missing image likewise falls back to
     * Constant.shareImageUrl.
     */
    private Bundle getShareBundle() {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, shareable.getShareTitle());
        String subTitle = shareable.getShareSubTitle();
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, TextUtils.isEmpty(subTitle) ? shareable.getShareTitle() : subTitle);

        String shareImg = shareable.getShareImg();
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, TextUtils.isEmpty(shareImg) ? Constant.shareImageUrl : shareImg);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareable.getShareUrl());
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        return params;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (myReciver != null) {
            context.unregisterReceiver(myReciver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWBAPI != null) {
            mWBAPI.doResultIntent(data, this);
        }
    }

    public void onShareToWeiXin() {
        // A null shareable sends nothing.
        if (shareable == null)
            return;

        String shareImg = shareable.getShareImg();
        if (TextUtils.isEmpty(shareImg)) {
            shareImg = Constant.shareImageUrl;
        }
        // Loading is asynchronous through imageLoader from ImageLoaderInterface; the share is sent
        // only in one of the two callbacks below.
        imageLoader.loadImage(shareImg,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        WeChatUtil weChatUtil = new WeChatUtil(context);
                        weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(),
                                shareable.getShareUrl(), loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        WeChatUtil weChatUtil = new WeChatUtil(context);
                        // A failed download still shares, using the launcher icon as the picture.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                        weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(),
                                shareable.getShareUrl(), bitmap);
                    }
                });
    }

    /**
     * Same flow as onShareToWeiXin, but it posts to WeChat moments.
     */
    public void onShareToPengyouquan() {
        if (shareable == null)
            return;

        String shareImg = shareable.getShareImg();
        if (TextUtils.isEmpty(shareImg)) {
            shareImg = Constant.shareImageUrl;
        }
        imageLoader.loadImage(shareImg,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        WeChatUtil weChatUtil = new WeChatUtil(context);
                        String shareSubTitle = shareable.getShareSubTitle();
                        weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareSubTitle,
                                shareable.getShareUrl(), loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        WeChatUtil weChatUtil = new WeChatUtil(context);
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                        weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(),
                                shareable.getShareUrl(), bitmap);
                    }
                });
    }

    /**
     * 分享成功加积分
     */
    private void loadAddScoreByshareContent() {
        // Sends the user id, content id, title and content type to the server; points reach the
        // listener only when the response parses as success.
        if (User.isAlreadyLogined()) {
            //给用户增加分享积分
            Api.addScoreByshareContent(User.getInstance().getUserId(), shareable.getId(),
                    shareable.getShareTitle(), shareable.getContentType(), new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (JsonParser.isSuccess(s)) {
                                if (onShareResultListener != null) {
                                    // The label comes from R.string.share_content, and the point
                                    // count is read from the same response.
                                    onShareResultListener.onShareResult(context.getString(R.string.share_content), JsonParser.getPoints(s));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        @Override
                        public void onFinished() {
                            // Runs after success, error or cancel alike. It drops the receiver so
                            // onDismiss will not unregister it again, and later share broadcasts
                            // no longer award points.
                            if (myReciver != null) {
                                context.unregisterReceiver(myReciver);
                                myReciver = null;
                            }
                        }
                    });

        }
    }

    //share to sina

    public void onShareToSinaWeibo() {
        // Requests both text and an image for the Weibo message.
        sendMessage(true, true);
    }

    private void sendMessage(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     *
     * @param hasText  分享的内容是否有文本
     */
    private void sendMultiMessage(final boolean hasText, final boolean hasImage) {
        // The text object is set now. The image and webpage objects are added only after the image
        // finishes or fails to load, and then the message is sent.
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        String shareImg = shareable.getShareImg();
        if (TextUtils.isEmpty(shareImg)) {
            shareImg = Constant.shareImageUrl;
        }
        imageLoader.loadImage(shareImg,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // getImageObj replaces a null bitmap with ic_logo, so an image object is
                        // always attached.
                        weiboMessage.imageObject = getImageObj(loadedImage);
                        weiboMessage.mediaObject = getWebpageObj();
                        mWBAPI.shareMessage(activity, weiboMessage, false);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                        weiboMessage.imageObject = getImageObj(bitmap);
                        weiboMessage.mediaObject = getWebpageObj();
                        mWBAPI.shareMessage(activity, weiboMessage, false);
                    }
                });
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // Uses the share title as both the title and the body text.
        TextObject textObject = new TextObject();
        textObject.title = shareable.getShareTitle();
        textObject.text = shareable.getShareTitle();
        textObject.actionUrl = shareable.getShareUrl();
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        //图片为空时使用默认logo
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo);
        }
        imageObject.setImageData(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // A random UUID gives each webpage object its own identifier.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = shareable.getShareTitle();
        mediaObject.description = shareable.getShareTitle();
        // 设置缩略图
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
            mediaObject.thumbData = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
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

    @Override
    public void onComplete() {
        if (User.isAlreadyLogined()) {
            loadAddScoreByshareContent();
        }
    }

    @Override
    public void onError(UiError error) {
        // Shows the error message the Weibo SDK supplied.
        Toast.makeText(context, error.errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
    }


    /**
     * Receives QQ share results and routes them through myHandler; a cancel does nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onCancel() {

        }

        @Override
        public void onComplete(Object arg0) {
            // The response is cast to JSONObject but its contents are not read.
            doComplete((JSONObject) arg0);
        }

        protected void doComplete(JSONObject values) {
            Message message = new Message();
            message.what = 1;
            myHandler.sendMessage(message);
        }

        @Override
        public void onError(com.tencent.tauth.UiError e) {
            try {
                ToastUtils.showToast(e.errorMessage);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Failure posts what = 2, which myHandler ignores; only the toast reaches the user.
            Message message = new Message();
            message.what = 2;
            myHandler.sendMessage(message);
        }

    }

    /**
     * Created without a looper argument, so it runs on the looper of the thread that constructs
     * the dialog.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only what = 1, which BaseUiListener posts on QQ success, awards points.
            if (msg.what == 1) {
                loadAddScoreByshareContent();
            }
        }
    };

    private MyReciever myReciver;

    /**
     * 取消注册Receiver，，注意！！！
     */
    private class MyReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.shinyv.jingjiang.action.SHARA_SUCCESS".equals(action)) {
                //内容类型不为0时才加积分
                if (shareable.getContentType() != 0) {
                    loadAddScoreByshareContent();
                }
            }
        }
    }

}
