/*
 * Circular image view that adds no behaviour of its own: each of its three constructors passes its
 * arguments straight to the matching CircleImageView constructor.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round head picture: an ImageView drawn inside a circle.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
