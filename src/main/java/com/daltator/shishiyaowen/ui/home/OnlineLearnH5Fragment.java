/*
 * Hosts an H5 online-learning web app inside a WebView and wires the page to the app's login,
 * permissions and navigation. onViewCreated configures the WebView, attaches the JS bridge and
 * clients, then loads an address built by getWebUrl, which appends user id and timestamp when
 * logged in; the same builder is reused for retry, LoginEvent reloads and the page's gotoAppLogin
 * call. Page camera and microphone requests flow from MyWebChromeClient through a two-day reminder
 * dialog, then RxPermissions, then grant or deny. The EventBus registration made in onViewCreated
 * is undone in onDestroyView, where the WebView is also destroyed.
 */
package com.daltator.shishiyaowen.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.common.ConfigKeep;
import com.daltator.shishiyaowen.event.LoginEvent;
import com.daltator.shishiyaowen.ui.base.BaseFragment;
import com.daltator.shishiyaowen.ui.dialog.PermissionRemindDialog;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.JSTool;
import com.daltator.shishiyaowen.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 在线学习Fragment
 * 使用WebView，打开H5制作的在线学习应用
 */
@ContentView(R.layout.fragment_online_learn_layout)
public class OnlineLearnH5Fragment extends BaseFragment {

    @ViewInject(R.id.webview)
    private WebView mWebView;                   //WebView

    /**
     * Shown by handleErrorCode on load failures; tapping it reloads the page.
     */
    @ViewInject(R.id.layout_no_data)
    private LinearLayout errorLayout;           //加载失败布局

    /**
     * Shown while a retry is loading and hidden again by onPageFinished or handleErrorCode.
     */
    @ViewInject(R.id.loading_layout)
    private LinearLayout loadingLayout;         //正在加载布局

    /**
     * Message inside the error layout; handleErrorCode switches its text between a no-network hint
     * and a generic retry hint.
     */
    @ViewInject(R.id.tv_empty_title)
    private TextView txtErrorMsg;

    /**
     * Exposed to page scripts under the name "java"; onDestroyView removes that name again.
     */
    private JSBridgeInterface mJsBridge;

    private WebSettings mWebSettings;           //WebView配置属性
    /**
     * Shared by both handlePermission overloads, so at most one reminder dialog is tracked at a
     * time.
     */
    private PermissionRemindDialog mPermissionRemindDialog;//进入页面开启WebView权限

    /**
     * Returns a fresh fragment each call; no arguments bundle is set.
     */
    public static OnlineLearnH5Fragment newsInstance() {
        return new OnlineLearnH5Fragment();
    }

    /**
     * Builds the page address: the base address plus "?type=app", and when the user is logged in
     * with a non-empty id and positive timestamp, "&userId=" and "&timestamp=" are appended.
     * Example: id "42" and timestamp 5000 give base + "?type=app&userId=42&timestamp=5000". A
     * logged-in user with an empty id or zero timestamp gets only "?type=app", and a toast is
     * shown only when isLoginError is true.
     */
    private String getWebUrl(boolean isLoginError) {
        String mUrl = "https://study.daltator.com/h5/pages/index";
        StringBuilder urlSb = new StringBuilder(mUrl);
        urlSb.append("?type=app");
        if(User.getInstance().isLogined()) {
            String userIdStr = User.getInstance().getUserIdStr();
            long timestamp = User.getInstance().getTimestamp();
            if(!TextUtils.isEmpty(userIdStr) && timestamp > 0) {
                urlSb.append("&userId=");
                urlSb.append(userIdStr);
                urlSb.append("&timestamp=");
                urlSb.append(timestamp+"");
            } else {
                if (isLoginError) {
                    ToastUtils.showToast("请重新登录后尝试");
                }
            }
        }
        return urlSb.toString();
    }

    /**
     * 创建视图
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views injected by the base fragment are expected to exist from here on, since everything
        // below dereferences them.
        super.onViewCreated(view, savedInstanceState);
        //注册事件监听，监听是否登陆事件
        EventBus.getDefault().register(this);

        //数据展示
        txtErrorMsg.setText("获取失败,点击重试");

        // Settings are cached in a field; every option below must be applied before the first
        // loadUrl at the end of this method.
        mWebSettings = mWebView.getSettings();
        // JavaScript must be on for the H5 app and for the bridge registered next to be callable.
        mWebSettings.setJavaScriptEnabled(true);
        //JS接口对象初始化、为WebView添加JS接口
        mJsBridge = new JSBridgeInterface(getActivity(), mWebView);
        // Page scripts reach the bridge methods through the global object "java", e.g.
        // java.gotoAppLogin().
        mWebView.addJavascriptInterface(mJsBridge, "java");

        // 设置可以支持缩放
        mWebSettings.setSupportZoom(true);
        // 设置出现缩放工具
        mWebSettings.setBuiltInZoomControls(true);
        // 是否允许访问文件
        mWebSettings.setAllowFileAccess(true);
        // 不显示webview缩放按钮
        mWebSettings.setDisplayZoomControls(false);
        //自适应屏幕
        mWebSettings.setUseWideViewPort(true);
        // Together with wide viewport, this lays out the page at the viewport width and then
        // scales it to fit the screen.
        mWebSettings.setLoadWithOverviewMode(true);
        // 开启DOM存储
        mWebSettings.setDomStorageEnabled(true);
        // 设置缓存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许定位
        mWebSettings.setGeolocationEnabled(true);

        // 设置UserAgent标识
        String ua = mWebSettings.getUserAgentString();
        // Keeps the system user agent and appends a client marker so the server can tell requests
        // come from this app; if the system string is empty the marker alone is used.
        ua = !TextUtils.isEmpty(ua)
                ? ua + ";jkchmforclient"
                : "jkchmforclient";
        mWebSettings.setUserAgentString(ua);

        // 禁止加载混合内容
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode only exists from API 21; on older versions the call is skipped.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 系统的WebView默认是禁止音视频等自动播放的
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets page audio and video start without a tap; the API exists from level 17.
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        //设置Web视图
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // MyWebViewClient drives the loading and error layouts and routes non-web links out of the
        // WebView.
        mWebView.setWebViewClient(new MyWebViewClient());
        // Any download the page triggers is handed to the system through an ACTION_VIEW intent.
        mWebView.setDownloadListener(new WebViewDownloadListener());
        // Clears the disk cache and back history before the first load, so the page starts without
        // history to go back to.
        clearWebViewCache(); //清除缓存数据

        // Both overlays start hidden; only the error-layout click makes the loading layout
        // visible.
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        //发生错误，点击重新加载
        errorLayout.setOnClickListener(new View.OnClickListener() {
            // Retry path: shows the loading layout, hides the error layout and reloads the address
            // without the re-login toast.
            @Override
            public void onClick(View view) {
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);

                // Rebuilt on every retry, so a login that happened after the first load is picked
                // up.
                String webUrl = getWebUrl(false);
                if(!TextUtils.isEmpty(webUrl)) {
                    Uri uri = Uri.parse(webUrl);
                    if(uri != null) {
                        mWebView.loadUrl(uri.toString());
                    }
                }
            }
        });

        // Initial load; getWebUrl always returns at least the base address with "?type=app", so
        // the empty check does not skip it.
        String webUrl = getWebUrl(false);
        if(!TextUtils.isEmpty(webUrl)) {
            Uri uri = Uri.parse(webUrl);
            if(uri != null) {
                mWebView.loadUrl(uri.toString());
            }
        }
    }

    /**
     * Forwarding onResume resumes WebView timers and media that onPause suspended.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mWebView != null) {
            mWebView.onResume();
        }
    }

    /**
     * 学习权限
     */
    public void handlePermission() {
        // Returns early when the fragment is detached, since the dialog and RxPermissions both
        // need the host activity.
        if(getActivity() == null || !isAdded()) {
            return;
        }
        //通过上次同意标记，判断是否还展示弹窗
        long cacheMillis = ConfigKeep.getLearnPermissionRemindCache();
        // Elapsed milliseconds since the last confirmed reminder, read through ConfigKeep.
        long currentTimeMillis = System.currentTimeMillis()- cacheMillis;
        // 1000 * 60 * 60 * 24 * 2 = 172,800,000 ms, two days; this still fits in an int. Past
        // that, the reminder dialog is shown first; within it, permissions are requested directly.
        if(currentTimeMillis > 1000 * 60 * 60 * 24 * 2){
            // The dialog is built once and reused, so its callback always calls
            // requestLearnPermission.
            if(mPermissionRemindDialog == null){
                mPermissionRemindDialog = new PermissionRemindDialog(
                        getActivity(),
                        getResources().getString(R.string.learn_permission_remind),
                        new PermissionRemindDialog.DialogPermissionCallback() {
                            @Override
                            public void onConfirmClick() {
                                // Confirming stores the reminder mark, which suppresses this
                                // dialog for the next two days.
                                ConfigKeep.setLearnPermissionRemindCache();
                                //就申请，不管同意不同意
                                requestLearnPermission();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            }
            // Avoids stacking a second show call on a dialog already on screen.
            if(!mPermissionRemindDialog.isShowing()){
                mPermissionRemindDialog.showDialog();
            }

        }else{
            // Within the two-day window, requestLearnPermission applies its own 30-minute
            // throttle.
            requestLearnPermission();
        }
    }

    /**
     * Overload for a page-level PermissionRequest: the same two-day reminder gate, but confirming
     * forwards to handleWebViewPermission and cancelling denies the request.
     */
    private void handlePermission(final PermissionRequest request) {
        // A request without resources is dropped without grant or deny.
        if(request == null || request.getResources() == null) {
            return;
        }

        if(getActivity() == null || !isAdded()) {
            return;
        }
        //通过上次同意标记，判断是否还展示弹窗
        long cacheMillis = ConfigKeep.getLearnPermissionRemindCache();
        long currentTimeMillis = System.currentTimeMillis()- cacheMillis;
        if(currentTimeMillis > 1000 * 60 * 60 * 24 * 2){
            // Unlike the public overload, the dialog is rebuilt whenever it is not showing, so its
            // callbacks capture the current request; while one is showing, it keeps the earlier
            // request.
            if(mPermissionRemindDialog == null || !mPermissionRemindDialog.isShowing()){
                mPermissionRemindDialog = new PermissionRemindDialog(
                        getActivity(),
                        getResources().getString(R.string.learn_permission_remind),
                        new PermissionRemindDialog.DialogPermissionCallback() {
                            @Override
                            public void onConfirmClick() {
                                ConfigKeep.setLearnPermissionRemindCache();
                                //就申请，不管同意不同意
                                handleWebViewPermission(request);
                            }

                            @Override
                            public void onCancelClick() {
                                // Cancelling answers the page with a denial so its media call
                                // fails instead of waiting.
                                request.deny();
                            }
                        });
            }
            // Never true right after a rebuild; prevents a second show when the existing dialog is
            // already visible.
            if(!mPermissionRemindDialog.isShowing()){
                mPermissionRemindDialog.showDialog();
            }

        }else{
            // Within two days of a confirmation the app-level permission flow runs at once.
            handleWebViewPermission(request);
        }
    }

    /**
     * 申请摄像头、录音权限
     */
    private void requestLearnPermission() {
        // 先判断是否具备权限
        if(!hasPermission(Manifest.permission.CAMERA) || !hasPermission(Manifest.permission.RECORD_AUDIO)) {
            // 如果半小时之内申请过、直接跳过申请(防止多次重复申请)
            long cacheMillis = ConfigKeep.getLearnPermissionCache();
            // Elapsed time since the last request, read through ConfigKeep.
            long currentTimeMillis = System.currentTimeMillis()- cacheMillis;
            // 1000 * 60 * 30 = 1,800,000 ms, thirty minutes; a request only goes out when the last
            // one is older than that.
            if(currentTimeMillis > 1000 * 60 * 30){
                // Stored before requesting, so a result that never arrives still starts the
                // thirty-minute window.
                ConfigKeep.setLearnPermissionCache();
                // The system dialog is shown for both permissions; the result is ignored here, as
                // the WebView path asks again when the page needs them.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * Collects the Android permissions matching the page's requested resources and grants at once
     * if all are held, otherwise requests them and grants or denies from the result.
     */
    private void handleWebViewPermission(final PermissionRequest request) {
        // Without resources there is nothing to grant, and the request is left unanswered.
        if(request == null || request.getResources() == null) {
            return;
        }
        try {
            // Both flags start true, so a resource that is neither video nor audio leaves them
            // true and the whole request is granted directly.
            boolean haveCameraPermission = true;
            boolean haveAudioPermission = true;
            // Each matching resource is added, so a repeated resource name adds the same
            // permission twice.
            List<String> needPermissionList = new ArrayList<>();
            // 遍历网页申请的资源
            for(int i = 0; i < request.getResources().length; i++) {
                String s = request.getResources()[i];
                if(PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(s)) {
                    // 是否需要弹出申请框, 节省申请效率
                    haveCameraPermission = haveCameraPermission && hasPermission(Manifest.permission.CAMERA);
                    // Added even when already held, so the system request asks for every
                    // permission the page needs.
                    needPermissionList.add(Manifest.permission.CAMERA);
                } else if(PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(s)) {
                    // 是否需要弹出申请框, 节省申请效率
                    haveAudioPermission = haveAudioPermission && hasPermission(Manifest.permission.RECORD_AUDIO);
                    // Example: resources [audio] with RECORD_AUDIO not held sets
                    // haveAudioPermission false and the list becomes [RECORD_AUDIO].
                    needPermissionList.add(Manifest.permission.RECORD_AUDIO);
                }
            }
            // Grants exactly the resources the page asked for, not only the matched ones.
            if(haveCameraPermission && haveAudioPermission) {
                // 全部都申请过了权限, 直接用
                request.grant(request.getResources());
            } else {
                // 弹出申请框
                new RxPermissions(getActivity())
                        .request(needPermissionList.toArray(new String[0]))
                        .subscribe(new Observer<Boolean>() {
                            // RxPermissions.request emits one combined Boolean, true only when
                            // every listed permission is granted.
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // A single refused permission denies the whole page request.
                                if(aBoolean) {
                                    // 同意, 放行.
                                    request.grant(request.getResources());
                                } else {
                                    // 拒绝, 禁止.
                                    ToastUtils.showToast("学习使用相关权限被拒绝");
                                    // Denying lets the page's media call fail instead of waiting
                                    // for an answer.
                                    request.deny();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            // Any exception, for example from a missing activity, is only printed, and the page
            // request stays unanswered.
            e.printStackTrace();
        }
    }

    /**
     * 是否有权限
     * @param permission
     * @return
     */
    public boolean hasPermission(String permission) {
        // Below API 23 the SDK check is false, so this returns false; from API 23 it is the
        // runtime check against the application context.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 停止
     */
    @Override
    public void onPause() {
        // Pausing the WebView suspends its media and timers while the fragment is not visible.
        super.onPause();
        if(mWebView != null) {
            mWebView.onPause();
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroyView() {
        //注销事件监听
        EventBus.getDefault().unregister(this);
        // Stops the load, removes the "java" bridge and destroys the WebView before the super call
        // tears down the view.
        if(mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("java");
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * 清除缓存
     */
    private void clearWebViewCache() {
        // clearCache(true) also deletes disk files, and clearHistory empties the back stack used
        // by isNeedCanBack.
        if(mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
        }
    }

    /**
     * JS注入对象
     */
    class JSBridgeInterface extends JSTool {

        /**
         * JSTool keeps the activity and WebView for its own helpers.
         */
        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * 跳转到登录界面
         */
        @JavascriptInterface
        public void gotoAppLogin() {
            // Bridge methods are called on a WebView background thread, so work is posted to the
            // WebView's UI thread.
            OnlineLearnH5Fragment.this.mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // A logged-in user reloads the page with the re-login toast enabled, which
                    // shows only if id or timestamp is missing.
                    if(User.getInstance().isLogined()) {
                        String webUrl = getWebUrl(true);
                        if(!TextUtils.isEmpty(webUrl)) {
                            Uri uri = Uri.parse(webUrl);
                            if(uri != null) {
                                OnlineLearnH5Fragment.this.mWebView.loadUrl(uri.toString());
                            }
                        }
                    } else {
                        //打开用户登陆界面
                        OpenHandler.openUserLoginActivity(OnlineLearnH5Fragment.this.context);
                    }
                }
            });
        }

        /**
         * 打开链接页面
         */
        @JavascriptInterface
        public void gotoAppLink(final String linkUrl) {
            // Posted to the UI thread for the same reason as gotoAppLogin; the link opens in
            // OnLineLearnH5Activity.
            OnlineLearnH5Fragment.this.mWebView.post(new Runnable() {
                @Override
                public void run() {
                    OnLineLearnH5Activity.jumpTo(OnlineLearnH5Fragment.this.getContext(), linkUrl);
                }
            });
        }
    }

    /**
     * 重写WebViewClient，帮助WebView处理各种通知与请求事件
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * 开始加载一个页面
         * @param view
         * @param url
         * @param favicon
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Overridden without extra behaviour; loading is only hidden in onPageFinished.
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 加载完成
         * @param view
         * @param url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            //加载完成后，隐藏加载框
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                // Also runs after a failed load, since error pages finish loading too.
                loadingLayout.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }

        /**
         * 加载出错
         * @param view
         * @param errorCode
         * @param description
         * @param failingUrl
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the codes below show the error layout; any other code leaves the page as is.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                handleErrorCode();              // 未连接网络
            } else if(errorCode == WebViewClient.ERROR_CONNECT) {
                handleErrorCode();              // 连接失败
            } else if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                handleErrorCode();              // 连接超时
            } else if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE) {
                handleErrorCode();              // SSL握手失败
            } else if(errorCode == WebViewClient.ERROR_FILE_NOT_FOUND || errorCode == HttpURLConnection.HTTP_NOT_FOUND){
                handleErrorCode();              // 文件未找到
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Sets the error text according to connectivity, then swaps the loading layout for the
         * error layout.
         */
        private void handleErrorCode() {
            // 如果网络不给力
            if(!isNetworkConnected(getContext())) {
                txtErrorMsg.setText("网络不给力，请检查网络设置");
            } else {
                txtErrorMsg.setText("加载失败,点击重试");
            }
            errorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }

        /**
         * 缩放调节
         * @param view
         * @param oldScale
         * @param newScale
         */
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            // Overridden without extra behaviour; scale changes are left to the WebView.
            super.onScaleChanged(view, oldScale, newScale);
        }

        /**
         * 重写shouldOverrideUrlLoading:当WebView的URL发生改变时被调用
         * @param view
         * @param url
         * @return
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 判断此链接是http还是https链接, 是则在WebView内加载
            if (isAvaiableUrl(url)) {
                // Web links are loaded in this WebView and false is returned.
                view.loadUrl(url);
                return false;
            }

            // Held as final so the dialog click listener below can start the download page.
            final Activity context = getActivity();
            // 如果是支付宝链接，做拦截，跳转到支付宝客户端
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                // A missing app makes startActivity throw, which leads to the install dialog
                // below.
                try {
                    context.startActivity(new Intent(
                            "android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Opens the app's web download page through the system
                                            // browser.
                                            Uri alipayUrl = Uri
                                                    .parse("https://d.alipay.com");
                                            context.startActivity(new Intent(
                                                    "android.intent.action.VIEW",
                                                    alipayUrl));
                                        }
                                    })
                            .setNegativeButton("取消", null).show();

                }
                // True tells the WebView not to load the payment scheme itself.
                return true;
            }
            // Any other scheme, such as tel: or mailto:, goes to the system, and a missing handler
            // only prints the exception.
            try {
                //其他访问链接，交给系统处理
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * 是否为http或https链接
     *
     * @param url
     * @return
     */
    private boolean isAvaiableUrl(String url) {
        // 如果url为空, 返回false
        if (TextUtils.isEmpty(url))
            return false;
        // Prefix checks only, so any string starting with "http" passes, including "https" ones.
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * MyWebChromeClient 主要用来处理与 JavaScript 的事件交互
     *
     */
    class MyWebChromeClient extends WebChromeClient {

        /**
         * 标题响应
         * @param view
         * @param title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Overridden without extra behaviour; the title is not shown anywhere.
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Overridden without extra behaviour; progress is not displayed.
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 允许定位
         * 定位权限控制，是否需要向用户申请定位权限
         * @param origin
         * @param callback
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Allows location only when the origin's host is the learning site; false for retain
            // means the decision is not remembered.
            callback.invoke(origin, "study.daltator.com".equals(Uri.parse(origin).getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * 权限申请, 申请权限设置
         * @param request
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // Posted to the UI thread because the reminder dialog and RxPermissions must run
            // there.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    handlePermission(request);
                }
            });
        }

        /**
         * 截取并响应JS的警告对话框
         * @param view
         * @param url
         * @param message
         * @param result
         * @return
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirms at once and returns true, so no alert dialog appears and the page script
            // continues immediately.
            result.confirm();
            return true;
        }
    }

    /**
     * Sends downloads to the system with ACTION_VIEW; a missing handler only prints the exception.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 判断网络是否可用
     * @param context
     * @return
     */
    private boolean isNetworkConnected(Context context) {
        // 查看网络是否可用
        try {
            // Uses NetworkInfo; a null manager, no active network or any exception all count as
            // disconnected.
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // 得到连接管理器对象
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Always true here, since isConnected was just checked.
                    return networkInfo.isConnected();
                }
            }
        } catch (Exception e) {
        }
        // Also reached when the lookup throws, so the error text falls back to the no-network
        // message.
        return false;
    }


    /**
     * 网页可后退时执行后退
     *
     * @return 是否已后退
     */
    public boolean isNeedCanBack() {
        // Both checks and performs the back step; the caller gets true only when a page was
        // popped.
        boolean canBack = false;
        if (mWebView != null) {
            canBack = mWebView.canGoBack();
            if (canBack) {
                mWebView.goBack();
            }
        }
        return canBack;
    }

    /**
     * Fired when a LoginEvent is posted, e.g. after login completes, to reload with the new user
     * id and timestamp.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        String webUrl = getWebUrl(false);
        if(!TextUtils.isEmpty(webUrl)) {
            // Clears cache and history first, so back navigation cannot return to pages from
            // before the login.
            clearWebViewCache();
            Uri uri = Uri.parse(webUrl);
            if(uri != null) {
                mWebView.loadUrl(uri.toString());
            }
        }
    }
}
