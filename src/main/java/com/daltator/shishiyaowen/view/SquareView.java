package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daltator.shishiyaowen.ui.medicalcircle.view.SquareImageView;

/**
 * ImageView as tall as it is wide (the app's SquareImageView under the name the list rows use).
 */
public class SquareView extends SquareImageView {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
