/*
 * An ImageSpan that reserves the width of its own drawable, centres it vertically in the line, and
 * paints a separate background image with a white centred number on top. The constructor's
 * drawable supplies only bounds, used for size and as the source and destination rectangle; its
 * own pixels are not drawn. Its bounds must be set before layout, and setDrawableBg must be called
 * before the first draw, because draw reads drawableBg.
 */
package com.daltator.shishiyaowen.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CircleLeftNumVerticalImageSpan extends ImageSpan {
    Drawable drawableBg;
   /**
    * Shown when setDrawableBg has not supplied another string.
    */
   String numStr="01";

    public CircleLeftNumVerticalImageSpan(Drawable d) {
        super(d);
    }

    public void setDrawableBg(Drawable drawableBg,String numStr) {
        this.drawableBg = drawableBg;
        this.numStr=numStr;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Returns the drawable's right edge as the span width. When fm is given, the line metrics
        // are shifted so the drawable is centred. Example: fontHeight 40 and drHeight 60 give
        // centerY 10+30 = 40, ascent -40 and descent 30-10 = 20, so the line is exactly 60 tall.
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 4 + drHeight / 2; // 居中

            // font ascent and descent
            fm.top = -centerY;
            fm.ascent = -centerY;
            fm.bottom = drHeight / 2 - fontHeight / 4;
            fm.descent = drHeight / 2 - fontHeight / 4;

        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Centres the drawable's height inside the line box. Example: top 0, bottom 100 and a
        // bounds bottom of 60 translate down by 20.
        canvas.translate(x, top + (bottom - top - d.getBounds().bottom) / 2);
        // A new bitmap of the background is made on every draw, and only the region within the
        // span drawable's bounds is copied.
        canvas.drawBitmap(drawableToBitmap(drawableBg), d.getBounds(), d.getBounds(), paint);
        Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(Color.WHITE);
        paint1.setTextSize(36f);
        paint1.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint1.getFontMetrics();
        // The distance from the text box's centre to its baseline, so with centred alignment the
        // 36 px number is centred both ways.
        float baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // The bounds of drawableBg were just reset by drawableToBitmap to its intrinsic size, so
        // the number centres on the background image.
        float top1 = drawableBg.getBounds().centerY() + baseline;
        canvas.drawText(numStr, drawableBg.getBounds().centerX(), top1,paint1);

        canvas.restore();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565, others ARGB_8888 to keep alpha.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        // This changes the bounds of the drawable passed in. An intrinsic width or height of zero
        // or less makes createBitmap throw IllegalArgumentException.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把drawable内容画到画布中
        return bitmap;
    }
}
