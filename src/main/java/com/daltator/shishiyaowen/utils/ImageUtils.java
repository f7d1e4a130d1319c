package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 图片尺寸工具类
 */
public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * 读取图片资源的宽高(不解码图片), 写入 size[0] 和 size[1]
     */
    public static void getImageWidthHeightFromRes(Context context, int resId, int[] size) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, opts);
        size[0] = opts.outWidth;
        size[1] = opts.outHeight;
    }

    /**
     * 按图片的宽高比设置 ImageView 的高度
     */
    public static void setImageViewRatio(Context context, ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        setImageViewRatio(context, imageView, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * The view keeps its width (the screen width while it is not laid out yet) and gets the
     * height that matches width : height. Sizes that are not positive change nothing.
     */
    public static void setImageViewRatio(Context context, ImageView imageView, int width, int height) {
        if (imageView == null || width <= 0 || height <= 0) {
            return;
        }
        int viewWidth = imageView.getWidth();
        if (viewWidth <= 0) {
            viewWidth = DeviceUtils.getScreenWidth(context);
        }
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int viewHeight = (int) ((long) viewWidth * height / width);
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        } else {
            lp.height = viewHeight;
        }
        imageView.setLayoutParams(lp);
    }
}
