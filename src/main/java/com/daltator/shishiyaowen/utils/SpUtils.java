/*
 * Wraps one private SharedPreferences file named by SP_NAME. Each put writes with apply(), so the
 * disk write is queued asynchronously, while later gets in the same process already see the new
 * value. Each getter returns the given default when the key is missing.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具类, 所有值存在同一个文件里
 */
public class SpUtils {

    private static final String SP_NAME = "config";

    private SpUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        // Going through the application context reaches the same file whatever context the caller
        // passes.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // Reading a key that was stored with another type throws ClassCastException, as
        // SharedPreferences does.
        return getSp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }
}
