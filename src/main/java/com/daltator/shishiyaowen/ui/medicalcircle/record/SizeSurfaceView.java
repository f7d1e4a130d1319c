package com.daltator.shishiyaowen.ui.medicalcircle.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * SurfaceView for the camera preview. Once told the preview size it keeps that aspect ratio,
 * filling its width; until then it measures like a plain SurfaceView.
 */
public class SizeSurfaceView extends SurfaceView {

    private int videoWidth;
    private int videoHeight;

    public SizeSurfaceView(Context context) {
        super(context);
    }

    public SizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Preview size as the screen shows it (portrait: width is the smaller side).
     */
    public void setVideoDimension(int width, int height) {
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * videoHeight / videoWidth;
        setMeasuredDimension(width, height);
    }
}
