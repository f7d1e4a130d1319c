package com.daltator.shishiyaowen.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.daltator.shishiyaowen.ui.web.WebActivity;

/**
 * Opens a link from the learning H5 page (学习 tab, JS gotoAppLink) in its own screen.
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
}
