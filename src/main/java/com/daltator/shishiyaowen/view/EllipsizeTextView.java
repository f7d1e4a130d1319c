package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that ends text longer than maxLines with "…", keeping the spans of what remains (the
 * platform ellipsis drops spanned multi-line text).
 */
public class EllipsizeTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "\u2026";

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (layout == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        int end = layout.getLineEnd(maxLines - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder(text, 0, end);
        // Drop characters from the end until the text with the ellipsis fits in maxLines.
        while (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
            SpannableStringBuilder candidate = new SpannableStringBuilder(builder).append(ELLIPSIS);
            setText(candidate);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getLayout() == null || getLayout().getLineCount() <= maxLines) {
                return;
            }
        }
    }
}
