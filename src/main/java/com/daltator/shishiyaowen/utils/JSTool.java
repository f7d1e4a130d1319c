package com.daltator.shishiyaowen.utils;

import android.app.Activity;
import android.webkit.WebView;

/**
 * WebView 的 JS 桥基类: 子类加上 @JavascriptInterface 方法供页面调用, 通过 invokeJs 调用页面里的
 * 全局 JS 函数。
 */
public class JSTool {

    private final WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.webView = webView;
    }

    /**
     * Calls the page's global function fn with args, on the WebView's thread: texts are passed as
     * quoted JS strings, numbers and booleans as they are, null as null. For example
     * invokeJs("setCommentTop", "12", 3) runs setCommentTop("12",3).
     */
    public void invokeJs(String fn, Object... args) {
        final String script = "javascript:" + buildCall(fn, args);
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

    static String buildCall(String fn, Object... args) {
        StringBuilder sb = new StringBuilder(fn).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                Object arg = args[i];
                if (arg == null) {
                    sb.append("null");
                } else if (arg instanceof Number || arg instanceof Boolean) {
                    sb.append(arg);
                } else {
                    sb.append(org.json.JSONObject.quote(arg.toString()));
                }
            }
        }
        return sb.append(')').toString();
    }
}
