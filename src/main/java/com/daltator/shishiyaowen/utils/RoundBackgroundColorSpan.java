/*
 * Draws the text of a span on a rounded box of its own colour, used as a small label inside a line
 * of text. getSize reserves the width and draw paints the box and the text in that space. Both
 * take their padding from padding(), so the box (text plus two paddings) sits inside the reserved
 * width and leaves one padding free after it.
 */
package com.daltator.shishiyaowen.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 给一段文字加圆角背景色的 span, 如标题前的 "专题" 标签
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width, the padding on both sides and a gap of one padding after the label.
        return (int) (paint.measureText(text, start, end) + padding(paint) * 3 + 0.5f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // The Paint is shared with the rest of the line, so its colour is saved here and restored
        // after drawing.
        int oldColor = paint.getColor();
        float textWidth = paint.measureText(text, start, end);
        float pad = padding(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The box runs from the font's ascent to its descent, plus half a padding above and below.
        // At 18px text the padding is 3, so the box reaches 1.5px past each.
        RectF rect = new RectF(x, y + fm.ascent - pad / 2, x + textWidth + pad * 2, y + fm.descent + pad / 2);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, pad, pad, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + pad, y, paint);
        paint.setColor(oldColor);
    }

    private static float padding(Paint paint) {
        // Example: 18px text gives 3px of padding, so getSize adds 9px to the text width.
        return paint.getTextSize() / 6;
    }
}
