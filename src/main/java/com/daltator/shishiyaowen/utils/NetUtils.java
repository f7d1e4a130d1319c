package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型判断
 */
public class NetUtils {

    private NetUtils() {
    }

    /**
     * WIFI for wifi and ethernet, MOBILE for a cellular connection, NONE without a connection.
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        return NetworkType.WIFI;
    }
}
