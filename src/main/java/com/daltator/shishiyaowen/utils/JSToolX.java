/*
 * Extends JSTool with a shortcut for calling a page function with one int argument.
 */
package com.daltator.shishiyaowen.utils;

import android.app.Activity;
import android.webkit.WebView;

/**
 * JSTool 加上以整数参数调用页面函数
 */
public class JSToolX extends JSTool {

    public JSToolX(Activity activity, WebView webView) {
        super(activity, webView);
    }

    /**
     * 调用页面函数 fn(value)
     */
    public void invokeJsInt(String fn, int value) {
        // The int is boxed to an Integer, a Number, so buildCall writes it unquoted:
        // invokeJsInt("f", 3) runs f(3).
        invokeJs(fn, value);
    }
}
