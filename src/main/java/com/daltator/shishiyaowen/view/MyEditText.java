/*
 * EditText that asks its parent not to intercept touches while its own text can scroll, so a drag
 * inside it scrolls the text instead of the enclosing page.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line EditText inside a scrolling page: while the text itself can scroll, the page does
 * not take the drag away from it.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checks both directions; text that fits in the box can scroll neither way, so drags on it
        // still reach the parent.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Clearing the request at the end of each gesture lets the parent intercept the
                // next one again.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (canScroll) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // Still delegates, so cursor placement, selection and focus keep working.
        return super.onTouchEvent(event);
    }
}
