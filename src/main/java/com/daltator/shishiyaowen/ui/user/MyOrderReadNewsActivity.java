/*
 * Opens the member order page in an embedded WebView and adds the logged-in user's phone as the
 * userCode query parameter. initEventAndData configures the settings and both clients, calls
 * setWebUserPhone to fill userCodephone, then builds and loads the URL. MyWebViewClient fades the
 * progress bar in and out around each page load, and MyWebChromeClient feeds it the load progress.
 * The geolocation prompt is answered by comparing the requesting host with the host of the built
 * URL.
 */
package com.daltator.shishiyaowen.ui.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.SharedUser;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.base.BaseActivityByDust;

/**
 * 我的订单网页
 */
public class MyOrderReadNewsActivity extends BaseActivityByDust {

    // 用来显示网页内容
    @BindView(R.id.webview)
    WebView web;
    /**
     * Shared by both clients: the view client toggles its visibility and the chrome client sets
     * its value.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    // 用来设置网页显示内容
    private WebSettings settings;
    //地址
    private String web_box_uri = "http://shop.example/member/orders";
    /**
     * Placed between the base address and the phone, so a phone of "123" gives base +
     * "?userCode=123".
     */
    private String usercodeEnd = "?userCode=";
    private String userCodephone;
    // 判断是否登陆
    private SharedUser shareUser;
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_read_news;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // 初始缩放比例
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        // 获取网页设置
        settings = web.getSettings();
        // 可以使用Js
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 启用内置的缩放装置
        settings.setBuiltInZoomControls(true);
        // 不显示缩放按钮
        settings.setDisplayZoomControls(false);
        // The wide viewport together with overview mode below shrinks the page to screen width.
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //支持H5的本地存储
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // The mixed-content setting exists only from API level 21, so older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= 21){
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Media autoplay without a tap is turned off only on API level 17 and above.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());
        setWebUserPhone();
        // If the user is not logged in or has no phone, the base address is loaded with no query.
        if (!TextUtils.isEmpty(userCodephone)){
            web_box_uri = web_box_uri + usercodeEnd + userCodephone;
        }
        web.loadUrl(web_box_uri);
    }

    @OnClick({R.id.btn_back})
    public void onBackClicked(View v) {
        finish();
    }

    /**
     * 判断是否已经登陆
     */
    private void setWebUserPhone() {
        // Reset first so that a value from an earlier call never carries into the URL.
        userCodephone = "";
        // 判断是否已经登录
        if (User.isAlreadyLogined()) {
            shareUser = new SharedUser(context);
            if (shareUser != null) {
                user = shareUser.readUserInfo();
                if (user != null) {
                    // The phone comes from the info stored by SharedUser, not from
                    // User.getInstance().
                    userCodephone = user.getPhone();
                }
            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // The bar is shown and faded in over 300 ms each time a page starts loading.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(webView, s, bitmap);

        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            // Visibility goes to GONE right after the 500 ms fade-out is started.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // 实现不调用系统默认浏览器打开页面，使页面在当前应用中显示
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            // Only when the view has no hit-test result does this load the URL itself and consume
            // the event. Otherwise it returns false and the WebView carries on with the load.
            if (hitTestResult == null) {
                webView.loadUrl(s);
                return true;
            } else {
                return false;
            }
        }
    }

    // 辅助加载网页
    class MyWebChromeClient extends WebChromeClient {
        //获取加载网页的标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        //获取网页加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions
                .Callback callback) {
            String originHost = Uri.parse(origin).getHost();
            // Location is allowed only when the origin's host equals the order page's host, and a
            // null host is denied. retain is false, so the answer is not remembered and the prompt
            // can come again.
            boolean allow = originHost != null && originHost.equals(Uri.parse(web_box_uri).getHost());
            callback.invoke(origin, allow, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
