/*
 * ImageView that, once both weights are positive, derives its height from the width it is offered,
 * so its shape stays fixed whatever height its parent allows. Each setter requests a new layout,
 * so a change shows at once.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width in the ratio verticalWeight : horizontalWeight (e.g.
 * 16 : 9). With either weight 0 it measures like a plain ImageView.
 */
public class RatioImageView extends AppCompatImageView {

    private int horizontalWeight;
    private int verticalWeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalWeight(int horizontalWeight) {
        this.horizontalWeight = horizontalWeight;
        // Without this, the new ratio would only apply at some later, unrelated layout pass.
        requestLayout();
    }

    public void setVerticalWeight(int verticalWeight) {
        this.verticalWeight = verticalWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero or negative weights fall back to ImageView's own measuring, which also avoids a
        // division by zero below.
        if (horizontalWeight <= 0 || verticalWeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer maths truncates: a width of 1080 with vertical 9 and horizontal 16 gives 607.
        // The incoming height spec is ignored.
        int height = width * verticalWeight / horizontalWeight;
        // Both dimensions are EXACTLY, so the drawable is fitted into this box by the scale type
        // instead of resizing the view.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
