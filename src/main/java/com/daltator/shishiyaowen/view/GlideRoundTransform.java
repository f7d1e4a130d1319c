/*
 * Glide bitmap transformation that redraws the source bitmap at its own size through a
 * rounded-rectangle path, giving the chosen corners the radius and leaving the others square.
 * corner() reads the type bit mask for each of the four corners. equals, hashCode and
 * updateDiskCacheKey are all derived from the radius and the normalised mask, so equal settings
 * share cache entries.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角图片. The radius is in dp. type picks the rounded corners as a sum of 1 (top left),
 * 2 (top right), 4 (bottom left) and 8 (bottom right): 3 rounds the top, 5 the left side; 0
 * rounds all four.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.daltator.shishiyaowen.view.GlideRoundTransform";
    /**
     * Bit values that callers add together in type; corner() tests each one with a bitwise AND.
     */
    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 2;
    private static final int CORNER_BOTTOM_LEFT = 4;
    private static final int CORNER_BOTTOM_RIGHT = 8;

    private final float radius;
    private final int type;

    public GlideRoundTransform(Context context, int radiusDp) {
        this(context, radiusDp, 0);
    }

    public GlideRoundTransform(Context context, int radiusDp, int type) {
        // dp to pixels, e.g. 8 dp at density 2.0 gives 16 px.
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        // 0 is stored as 15, all four bits, so that 0 and 15 compare equal and produce the same
        // key.
        this.type = type == 0 ? CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_LEFT | CORNER_BOTTOM_RIGHT : type;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The radius is capped at half the shorter side so the arcs never overlap; 40 px on a
        // 100×60 bitmap becomes 30.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        // addRoundRect takes an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, which is why bottom-right comes before bottom-left here
        // although its bit is larger.
        float[] radii = new float[]{
                corner(CORNER_TOP_LEFT, r), corner(CORNER_TOP_LEFT, r),
                corner(CORNER_TOP_RIGHT, r), corner(CORNER_TOP_RIGHT, r),
                corner(CORNER_BOTTOM_RIGHT, r), corner(CORNER_BOTTOM_RIGHT, r),
                corner(CORNER_BOTTOM_LEFT, r), corner(CORNER_BOTTOM_LEFT, r)};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    private float corner(int corner, float r) {
        // Returns r when the corner's bit is set in type and 0 otherwise; type 3 gives r for both
        // top corners and 0 for both bottom ones.
        return (type & corner) != 0 ? r : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Compares the same fields that key() encodes, so equal instances also hash alike.
        return other.radius == radius && other.type == type;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    private String key() {
        return ID + radius + "_" + type;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
