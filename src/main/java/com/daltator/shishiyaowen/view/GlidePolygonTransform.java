/*
 * Glide bitmap transformation that crops the picture to its centred square, fills a regular
 * polygon inscribed in that square with the cropped pixels through a shader, and strokes the same
 * path as an outline when the stroke width is positive. The constructor fixes the stroke width in
 * pixels, the colour and the side count. equals, hashCode and updateDiskCacheKey are all derived
 * from those three values, so instances with equal settings share Glide's memory and disk cache
 * entries.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 多边形图片: the middle square of the picture cut to a regular polygon with the given
 * number of sides (one corner at the top), outlined with a stroke of strokeWidth dp.
 */
public class GlidePolygonTransform extends BitmapTransformation {

    /**
     * Prefix of the string built in key(); changing it changes every disk cache key produced by
     * this class.
     */
    private static final String ID = "com.daltator.shishiyaowen.view.GlidePolygonTransform";

    private final float strokeWidth;
    private final int strokeColor;
    private final int sides;

    public GlidePolygonTransform(Context context, int strokeWidthDp, int strokeColor, int sides) {
        // Converts dp to pixels with the display density, e.g. 2 dp at density 3.0 gives 6 px; the
        // float is kept unrounded and takes part in equals and the key.
        this.strokeWidth = strokeWidthDp * context.getResources().getDisplayMetrics().density;
        this.strokeColor = strokeColor;
        // Fewer than three points enclose no area, so 0, 1 or 2 sides are raised to 3, a triangle.
        this.sides = Math.max(3, sides);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // Centre crop: for a 400×300 source, size is 300, x is 50 and y is 0.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);

        // The output is size×size whatever outWidth and outHeight ask for; the pool hands back a
        // transparent bitmap, so pixels outside the polygon stay clear.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        float center = size / 2f;
        // A stroke straddles its path, so pulling the vertices in by half the stroke width keeps
        // the whole outline inside the bitmap; size 300 and a 6 px stroke give centre 150 and
        // radius 147.
        float radius = center - strokeWidth / 2f;
        Path path = new Path();
        for (int i = 0; i < sides; i++) {
            // Subtracting π/2 puts vertex 0 straight above the centre, and with y growing downward
            // each later vertex lies clockwise from it; 4 sides give top, right, bottom, left, a
            // diamond.
            double angle = 2 * Math.PI * i / sides - Math.PI / 2;
            float px = (float) (center + radius * Math.cos(angle));
            float py = (float) (center + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps the cropped square at its own coordinates, which line up with the canvas
        // because both are size×size.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawPath(path, paint);

        if (strokeWidth > 0) {
            Paint stroke = new Paint();
            stroke.setAntiAlias(true);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(strokeWidth);
            stroke.setColor(strokeColor);
            canvas.drawPath(path, stroke);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlidePolygonTransform)) {
            return false;
        }
        GlidePolygonTransform other = (GlidePolygonTransform) o;
        return other.strokeWidth == strokeWidth && other.strokeColor == strokeColor && other.sides == sides;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    private String key() {
        return ID + strokeWidth + "_" + strokeColor + "_" + sides;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
