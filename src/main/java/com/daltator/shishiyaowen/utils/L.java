/*
 * Wraps android.util.Log so a single static switch, isDebug, can silence every message. Each
 * method passes the message through String.valueOf() first, and p() logs at info level under a
 * fixed tag.
 */
package com.daltator.shishiyaowen.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class L {

    /**
     * false turns all logging off.
     */
    public static boolean isDebug = true;

    /**
     * Used only by p(); the other methods take the caller's tag.
     */
    private static final String TAG = "shishiyaowen";

    private L() {
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            // String.valueOf() turns a null message into the text "null" before it reaches Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    /**
     * Prints under the app's default tag.
     */
    public static void p(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
