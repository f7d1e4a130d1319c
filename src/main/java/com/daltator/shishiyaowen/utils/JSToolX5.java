package com.daltator.shishiyaowen.utils;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯 X5 WebView 的 JS 桥基类, 用法同 JSToolX
 */
public class JSToolX5 {

    private final WebView webView;

    public JSToolX5(Activity activity, WebView webView) {
        this.webView = webView;
    }

    /**
     * Calls the page's global function fn with args, as JSTool.invokeJs does.
     */
    public void invokeJs(String fn, Object... args) {
        final String script = "javascript:" + JSTool.buildCall(fn, args);
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }

    /**
     * 调用页面函数 fn(value)
     */
    public void invokeJsInt(String fn, int value) {
        invokeJs(fn, value);
    }
}
