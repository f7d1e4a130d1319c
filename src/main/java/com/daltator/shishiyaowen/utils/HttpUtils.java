/*
 * Reports whether a network connection is up by delegating to NetworkUtils.isConnected().
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;

/**
 * 网络请求相关工具类
 */
public class HttpUtils {

    private HttpUtils() {
    }

    /**
     * 是否连接了网络, 与 NetworkUtils.isConnected 相同
     */
    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
