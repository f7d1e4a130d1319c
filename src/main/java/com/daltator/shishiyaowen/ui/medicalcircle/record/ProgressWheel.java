/*
 * Draws a white disc inside a translucent ring and a blue arc over the ring whose sweep is the
 * progress in degrees. setProgress clamps the value, cancels any running animation, and then
 * either jumps to the target or animates to it over 200 ms. Each step calls invalidate so onDraw
 * repaints with the new value. The view is made clickable and long-clickable so it gets press
 * events as a button.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.record;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round record button with a ring that fills clockwise from the top as recording goes on.
 * Progress is in degrees, 0 to 360.
 */
public class ProgressWheel extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float barWidth;
    private float progress;
    private ValueAnimator animator;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring width is 5 dp converted to pixels; for example, at density 3 it is 15 px.
        barWidth = 5 * getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.WHITE);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(Color.parseColor("#66FFFFFF"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#FF2E9BFF"));
        setClickable(true);
        setLongClickable(true);
    }

    /**
     * Sets the filled part of the ring in degrees (clamped to 0..360); smooth animates to it.
     */
    public void setProgress(int degrees, boolean smooth) {
        // The int is clamped before use, so 400 becomes 360 and -10 becomes 0.
        float target = Math.max(0, Math.min(360, degrees));
        if (animator != null) {
            // Cancelling first stops an older animation from writing progress alongside the new
            // one. The new animation starts from wherever the old one left progress.
            animator.cancel();
        }
        if (!smooth) {
            progress = target;
            invalidate();
            return;
        }
        // Starting from the current progress rather than 0 keeps the arc growing on from where it
        // is.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is drawn in the largest square that fits inside the padding, centred on the
        // spare axis. For example, a 200×300 view with no padding gives size 200 and a top offset
        // of 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // The oval is inset by half the stroke width because the stroke is centred on the oval's
        // edge. This keeps the whole ring inside the square.
        bounds.set(left + barWidth / 2, top + barWidth / 2, left + size - barWidth / 2, top + size - barWidth / 2);
        // With size 200 and barWidth 15, the stroke centre is at radius 92.5, the ring's inner
        // edge is at 85, and the disc radius is 77.5. That leaves a gap of half a stroke width
        // between the disc and the ring.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2 - barWidth, circlePaint);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // An angle of -90 is 12 o'clock, and a positive sweep goes clockwise on Android's canvas.
        // A progress of 90 fills from the top to 3 o'clock.
        canvas.drawArc(bounds, -90, progress, false, barPaint);
    }
}
