/*
 * Reads the active network from ConnectivityManager through the application context. isConnected()
 * is true only when a network exists and is connected. getActiveNetworkInfo() is also used by
 * NetUtils, and gives null for a null context or a missing service.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Package-private helper. It returns null instead of throwing when the context or the service
     * is missing, so callers treat that as no network.
     */
    static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null here also means no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
