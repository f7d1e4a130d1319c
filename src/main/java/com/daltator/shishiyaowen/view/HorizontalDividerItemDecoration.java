/*
 * Fills in two FlexibleDividerDecoration hooks for a vertical list: the rectangle of the divider
 * under a given row, and the space reserved below each row. When a margin provider is present, it
 * narrows each divider separately for each position.
 */
package com.daltator.shishiyaowen.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal line below each row of a vertical list, indented by the MarginProvider.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        /**
         * Pixels added inward from the list's left padding edge for the divider under the row at
         * position.
         */
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider marginProvider;

    public HorizontalDividerItemDecoration(PaintProvider paintProvider, VisibilityProvider visibilityProvider,
                                           MarginProvider marginProvider) {
        super(paintProvider, visibilityProvider);
        this.marginProvider = marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft();
        // The divider starts out spanning the list's content width, and the provider's margins
        // then shrink it from both ends.
        int right = parent.getWidth() - parent.getPaddingRight();
        if (marginProvider != null) {
            left += marginProvider.dividerLeftMargin(position, parent);
            right -= marginProvider.dividerRightMargin(position, parent);
        }
        // Starts below the child's bottom margin and adds its translation, so the divider moves
        // with a row that is being animated.
        int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(left, top, right, top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, int size) {
        // Reserves size pixels under every row, the same height that getDividerBound fills.
        outRect.set(0, 0, 0, size);
    }
}
