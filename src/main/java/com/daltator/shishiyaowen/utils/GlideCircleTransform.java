/*
 * A Glide BitmapTransformation that crops the centred square out of a bitmap and draws it as a
 * circle with transparent corners. The tag feeds equals(), hashCode() and the disk cache key
 * together. Transforms with the same tag share cached results, and different tags are cached
 * apart.
 */
package com.daltator.shishiyaowen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形图片: 取图片中间的正方形裁成圆
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Combined with tag in both hashCode() and updateDiskCacheKey(), so the in-memory and disk
     * keys agree.
     */
    private static final String ID = "com.daltator.shishiyaowen.utils.GlideCircleTransform";

    /**
     * Part of the cache key, so images loaded with different tags are cached apart.
     */
    private final String tag;

    public GlideCircleTransform(Context context) {
        this(context, "");
    }

    public GlideCircleTransform(Context context, String tag) {
        // A null tag becomes "", so equals() and the key methods never see null.
        this.tag = tag == null ? "" : tag;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 300x200 bitmap gives size 200, x = 50 and y = 0, the middle 200x200 square.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        // Takes a reusable bitmap from Glide's pool instead of allocating a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Alpha is required so the area outside the circle stays transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The circle is centred at (r, r) with radius r and fills the square edge to edge; for
        // size 200, r is 100.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on tag and must match hashCode() and updateDiskCacheKey(), or
        // Glide's caching would mix up results.
        return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).tag.equals(tag);
    }

    @Override
    public int hashCode() {
        return (ID + tag).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + tag).getBytes(Charset.forName("UTF-8")));
    }
}
