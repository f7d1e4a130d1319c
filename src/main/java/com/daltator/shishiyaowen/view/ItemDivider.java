/*
 * Item decoration for a vertical list that reserves room under every row except the last and draws
 * the drawable in that room. getItemOffsets and onDraw apply the same test: the adapter position
 * must be known and must not be the last of the state's item count. That way the space left and
 * the line drawn always agree.
 */
package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable, at its own height, below every row of a vertical list but the last.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public ItemDivider(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * A missing drawable takes no room, and one that reports an intrinsic height of -1 or 0 still
     * gets 1 px.
     */
    private int dividerHeight() {
        if (divider == null) {
            return 0;
        }
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Views being removed report NO_POSITION (-1); they and the last item get no offset. With
        // 5 items, positions 0 to 3 get the divider.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? dividerHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same rule as getItemOffsets, so no line is drawn where no space was reserved.
            if (position < 0 || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Takes the bottom margin and translation into account so the line follows rows as
            // they animate.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + dividerHeight());
            divider.draw(c);
        }
    }
}
