package com.daltator.shishiyaowen.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daltator.shishiyaowen.bean.User;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.web.WebActivity;
import com.daltator.shishiyaowen.utils.JSTool;

/**
 * Opens a link from the learning H5 page (学习 tab, JS gotoAppLink) in its own screen. A page of
 * the learning site here calls the same JS interface "java" as the tab's page: gotoAppLogin and
 * gotoAppLink; other pages get no interface.
 */
public class OnLineLearnH5Activity extends WebActivity {

    /**
     * Opens the url; an empty url opens nothing.
     */
    public static void jumpTo(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, OnLineLearnH5Activity.class);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    protected void loadPage() {
        // Only pages of the learning site get the bridge.
        Uri data = getIntent().getData();
        if (data != null && "https".equals(data.getScheme()) && "study.daltator.com".equalsIgnoreCase(data.getHost())) {
            webView.addJavascriptInterface(new JSBridgeInterface(this, webView), "java");
        }
        super.loadPage();
    }

    /**
     * JS注入对象
     */
    class JSBridgeInterface extends JSTool {

        JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * 未登录时打开登录界面；已登录时带上用户重新加载本页
         */
        @JavascriptInterface
        public void gotoAppLogin() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    User user = User.getInstance();
                    Uri data = getIntent().getData();
                    if (!user.isLogined()) {
                        OpenHandler.openUserLoginActivity(OnLineLearnH5Activity.this);
                    } else if (data != null) {
                        webView.loadUrl(data.buildUpon()
                                .appendQueryParameter("userId", user.getUserIdStr())
                                .appendQueryParameter("timestamp", String.valueOf(user.getTimestamp()))
                                .build().toString());
                    }
                }
            });
        }

        /**
         * 打开链接页面
         */
        @JavascriptInterface
        public void gotoAppLink(final String linkUrl) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    jumpTo(OnLineLearnH5Activity.this, linkUrl);
                }
            });
        }
    }
}
