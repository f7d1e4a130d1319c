/*
 * Sets the status bar's colour and layout mode on Lollipop and later; older versions are left
 * unchanged. setCommonUI() gives a theme-coloured bar above the content. setStatusBar() lets the
 * content draw under the bar, with a theme or transparent colour and optional dark icons.
 * setStatusTintTRANSPARENT() is the transparent form of setStatusBar() with light icons.
 * themeColor() reads the colour through ViewUtils and falls back to black.
 */
package com.daltator.shishiyaowen.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class BarUtils {

    private BarUtils() {
    }

    /**
     * 透明状态栏, 页面内容延伸到状态栏下面
     */
    public static void setStatusTintTRANSPARENT(Activity activity) {
        // Passing true leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so icons stay light.
        setStatusBar(activity, false, true);
    }

    /**
     * 普通状态栏: 主题色背景, 页面内容在状态栏下方
     */
    public static void setCommonUI(Activity activity) {
        // setStatusBarColor() and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist only from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The window must draw the system bar background itself, with the translucent flag
        // cleared, for setStatusBarColor() to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // SYSTEM_UI_FLAG_VISIBLE drops any layout-fullscreen flags set earlier by setStatusBar(),
        // so the content moves back below the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(themeColor(activity));
    }

    /**
     * 页面内容延伸到状态栏下面
     *
     * @param useThemeColor            true: 状态栏为主题色, false: 透明
     * @param withoutUseStatusBarColor false 时状态栏用深色图标和文字(6.0 以上)
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean withoutUseStatusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content draw under the status bar; LAYOUT_STABLE keeps the
        // insets from shifting when bars show or hide.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The light-bar flag exists only from API 23 (M), so older devices keep light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !withoutUseStatusBarColor) {
            option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(option);
        window.setStatusBarColor(useThemeColor ? themeColor(activity) : Color.TRANSPARENT);
    }

    /**
     * The theme's theme_color, or black when the theme does not set a colour.
     */
    private static int themeColor(Activity activity) {
        TypedValue tv = ViewUtils.getThemeColor(activity);
        // Uses the value only if the attribute holds a colour literal. A reference or a missing
        // attribute falls through to black.
        if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return tv.data;
        }
        return Color.BLACK;
    }
}
