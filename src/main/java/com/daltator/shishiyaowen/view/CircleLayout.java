/*
 * Places children on a ring. onMeasure lets each child be at most as large as the space offered
 * and takes the parent's size for itself. onLayout centres each child on a point of a circle whose
 * radius keeps the largest child inside the view.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a circle around its centre, the first one at the top, going
 * clockwise.
 */
public class CircleLayout extends ViewGroup {

    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets children wrap their content but never grow past the size the layout is
        // offered.
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        // getDefaultSize takes the spec's size for both EXACTLY and AT_MOST, so even wrap_content
        // fills what is offered; the children's sizes do not add to it.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The largest side of any child sets how far the ring stays from the edges, so all
            // children keep the same distance from the centre.
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        float cx = width / 2f;
        float cy = height / 2f;
        // Example: a 300 by 400 layout whose largest child side is 60 gives radius = 150 - 30 =
        // 120. Children larger than the layout give 0, stacking all of them at the centre.
        float radius = Math.max(0, Math.min(width, height) / 2f - maxChild / 2f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Starting at -π/2 puts child 0 at the top. With 4 children the others fall at 0, π/2
            // and π, that is right, bottom and left, because y grows downward.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // Subtracting half the child's size centres the child on its point instead of putting
            // its corner there.
            int left = (int) (cx + radius * Math.cos(angle) - childW / 2f);
            int top = (int) (cy + radius * Math.sin(angle) - childH / 2f);
            child.layout(left, top, left + childW, top + childH);
        }
    }
}
