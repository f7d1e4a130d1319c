/*
 * Animates floating hearts. Each addHeart() call adds a heart text view of a random colour and
 * picks four points: a start at the bottom centre, a random end on the top edge and two random
 * control points. A three-second ValueAnimator then uses BezierEvaluator to move the heart along
 * that cubic curve while its alpha falls to zero. When the animation ends the heart is removed, so
 * a heart view exists only while it flies. Several hearts can be in flight at once, each with its
 * own animator.
 */
package com.daltator.shishiyaowen.view.bezier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Floating hearts of a live room: each addHeart() lets a heart of a random colour rise from the
 * bottom centre along a random Bézier curve, fading out before it is removed.
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {
            Color.parseColor("#FF5A5F"), Color.parseColor("#FFB400"), Color.parseColor("#3DC2FF"),
            Color.parseColor("#9B59B6"), Color.parseColor("#2ECC71")};
    private static final long DURATION = 3000;

    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The heart sits at the top-left, and it is placed only through translation, so the
        // translations act as absolute coordinates inside this layout.
        addView(heart, lp);

        // Measured by hand because the heart has not been laid out yet, and its size is needed for
        // the start and end points.
        heart.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int width = getWidth();
        int height = getHeight();
        int heartW = heart.getMeasuredWidth();
        int heartH = heart.getMeasuredHeight();
        PointF start = new PointF((width - heartW) / 2f, height - heartH);
        // Math.max(1, ...) keeps nextInt's bound positive when the layout is narrower than the
        // heart or has width 0; in that case the end x is always 0.
        PointF end = new PointF(random.nextInt(Math.max(1, width - heartW)), 0);
        // The first control point lies in the lower half and the second in the upper half; with
        // height 800 the first y falls in 400..799 and the second in 0..399.
        PointF control1 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)) + height / 2f);
        PointF control2 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)));

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setTranslationX(point.x);
                heart.setTranslationY(point.y);
                // getAnimatedFraction includes the interpolator, so the fade follows the same
                // easing as the motion; at fraction 0.5 the heart is half transparent.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        // The heart is set at the start point before the first animation frame, so it does not
        // appear at the top-left corner in between.
        heart.setTranslationX(start.x);
        heart.setTranslationY(start.y);
        animator.start();
    }

    /**
     * Point on the cubic Bézier curve from start to end through the two control points.
     */
    private static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF control1;
        private final PointF control2;

        BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        @Override
        public PointF evaluate(float t, PointF start, PointF end) {
            float u = 1 - t;
            PointF point = new PointF();
            // Cubic Bézier weights: at t=0 only start counts and at t=1 only end; at t=0.5 the
            // weights are 1/8, 3/8, 3/8 and 1/8.
            point.x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
            point.y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
            return point;
        }
    }
}
