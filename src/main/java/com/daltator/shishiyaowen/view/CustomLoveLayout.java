/*
 * Builds its picture and name children in code and keeps the checked state in its own field.
 * setChecked is the single place that updates the field, the selected state and the alpha. The
 * constructor and the click listener both go through it, and getSelected reports the field.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltator.shishiyaowen.utils.GlideUtils;

/**
 * An interest label: a round picture above its name. A tap checks or unchecks it; a checked label
 * is drawn at full strength, an unchecked one faded.
 */
public class CustomLoveLayout extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    private boolean checked;

    public CustomLoveLayout(Context context) {
        // Chains to the two-argument constructor, so the children are built in one place.
        this(context, null);
    }

    public CustomLoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 56dp converted to pixels and truncated; at density 3 the picture is 168px square.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state, so a second tap returns the label to unchecked.
                setChecked(!checked);
            }
        });
        // Starts unchecked, so a new label shows faded until it is chosen.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // setSelected also passes to the children, so selected-state drawables or colours in them
        // follow the check.
        setSelected(checked);
        setAlpha(checked ? 1f : 0.5f);
    }

    /**
     * Returns this view's own checked field, which setChecked keeps equal to isSelected() unless
     * setSelected is called directly.
     */
    public boolean getSelected() {
        return checked;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setImageUrl(String url) {
        GlideUtils.loaderGlideCircleImageIC(getContext(), url, imageView);
    }
}
