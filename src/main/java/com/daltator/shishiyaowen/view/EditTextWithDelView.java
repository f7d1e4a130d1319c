/*
 * Shows a clear icon as the right compound drawable whenever the field has focus and text. The
 * icon is recomputed after every text change, on each focus change and once at construction.
 * onTouchEvent treats a release over the icon's strip at the right edge as a tap on it. Every
 * constructor calls init, so the icon is set up whichever one the inflater uses.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a delete icon at its right end while it has focus and text; tapping the icon
 * clears the text.
 */
public class EditTextWithDelView extends AppCompatEditText {

    private Drawable deleteDrawable;

    public EditTextWithDelView(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // 1.2 times the text size; 40px text gives a 48px square.
        deleteDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (deleteDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            deleteDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        updateDeleteIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        // Keeps the left, top and bottom drawables as they are and swaps only the right one.
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is intercepted, so presses and moves still reach normal handling. The
        // check on drawables[2] means nothing happens while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The touch strip runs from the icon's left edge to the view's right edge, so the
            // right padding counts too. Example: width 600, right padding 20 and a 48px icon react
            // to x from 532 to 600.
            int iconLeft = getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                // Clearing the text fires afterTextChanged, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
