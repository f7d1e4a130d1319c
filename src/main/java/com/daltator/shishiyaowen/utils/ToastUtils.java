/*
 * Shows short, long or custom-duration toasts through ToastFactory, bound to the App instance. A
 * points toast prefixes the text with "+N积分". The custom points toast inflates its own layout
 * below Android 11; on 11 and later it falls back to that plain points toast, and zero points
 * shows nothing. Only the custom-layout toast is kept in the static field, so cancle affects just
 * that one.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.base.App;
import com.example.shinyv.customtoast.ToastFactory;

/**
 * 吐司工具类
 */
public class ToastUtils {

    /**
     * Holds the latest custom-layout toast for cancle; null when none was shown or after
     * cancelling.
     */
    private static Toast toast;

    /**
     * 显示短时间吐司
     */
    public static void showToast(String content) {
        ToastFactory.getInstance(App.getInstance())
                .makeTextShow(App.getInstance(), content, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长时间吐司
     */
    public static void showLongToast(String content) {
        ToastFactory.getInstance(App.getInstance())
                .makeTextShow(App.getInstance(), content, Toast.LENGTH_LONG);
    }

    public static void showToast(String content, int duration) {
        ToastFactory.getInstance(App.getInstance())
                .makeTextShow(App.getInstance(), content, duration);
    }

    /**
     * Shows a plain short toast with the caller's context; returns null only if makeText threw.
     */
    protected Toast showShortToast(Context mContex, String text) {

        Toast view = null;
        try {
            view = Toast.makeText(mContex, text, Toast.LENGTH_SHORT);
            view.show();
        } catch (Exception e) {
            e.printStackTrace(); 
        }

        return view;
    }


    public static void showToastCustom(String content, int points) {
        // Passes the fixed duration value 8000 to the three-argument overload.
        showToastCustom(8000, content, points);
    }

    public static void showToastPoints(String content, int points) {
        // Example: content "签到" with points 5 shows "+5积分签到".
        showToast("+" + points + "积分" + content);
    }

    public static void showToastCustom(int duration, String content, int points) {

        // Zero points returns early, so nothing is shown and the stored toast is untouched.
        if (points == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 自定义视图吐司在 Android 11 及以上不可用，改用普通吐司
            showToastPoints(content,points);
        }else {
            // Overwrites the stored reference, so cancle reaches only the most recent custom
            // toast.
            toast = new Toast(App.getInstance());
            View rootView = View.inflate(App.getInstance(), R.layout.custom_toast_show_syb, null);
            TextView tv_content = rootView.findViewById(R.id.toast_message);
            tv_content.setText(content);
            TextView tv_points = rootView.findViewById(R.id.tv_points);
            // Appending an empty string turns the int into its decimal text.
            tv_points.setText(points + "");
            toast.setView(rootView);
            // Stretches the toast across the width at the bottom, raised by a y offset of 160.
            toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 160);
            toast.setDuration(duration);
            toast.show();
        }

    }


    /**
     * 取消吐司
     */
    public static void cancle() {
        // The null check lets cancle be called repeatedly, and clearing the field afterwards marks
        // nothing as pending.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

}
