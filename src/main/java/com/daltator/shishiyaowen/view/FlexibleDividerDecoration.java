/*
 * Adds a divider after each item except the last. getItemOffsets reserves room for it and onDraw
 * paints it, and both use the same hidden and paintAt helpers, so the reserved space and the drawn
 * line agree. The thickness comes from the paint's stroke width, at least 1px, and is handed to
 * the subclass as size.
 */
package com.daltator.shishiyaowen.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider decoration whose look and visibility come from providers, usually the adapter: the
 * PaintProvider gives the line's paint (null: a 1px light grey line) and the VisibilityProvider
 * hides single dividers. Subclasses place the line.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private final PaintProvider paintProvider;
    private final VisibilityProvider visibilityProvider;
    /**
     * The fallback paint, used when there is no PaintProvider or it returns null.
     */
    private final Paint defaultPaint = new Paint();

    protected FlexibleDividerDecoration(PaintProvider paintProvider, VisibilityProvider visibilityProvider) {
        this.paintProvider = paintProvider;
        this.visibilityProvider = visibilityProvider;
        defaultPaint.setColor(0xFFDDDDDD);
        defaultPaint.setStrokeWidth(1);
    }

    /**
     * Where the divider below child is drawn.
     */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

    protected abstract void setItemOffsets(Rect outRect, int position, int size);

    private Paint paintAt(int position, RecyclerView parent) {
        Paint paint = paintProvider == null ? null : paintProvider.dividerPaint(position, parent);
        return paint == null ? defaultPaint : paint;
    }

    private boolean hidden(int position, RecyclerView parent) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A divider is hidden for NO_POSITION (-1), for the last item (index count - 1) and when
        // the provider says so. With no adapter the count is 0, so every position is hidden.
        return position < 0 || position >= count - 1
                || (visibilityProvider != null && visibilityProvider.shouldHideDivider(position, parent));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hidden(position, parent)) {
            // Hidden dividers reserve no space.
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Stroke width is a float and the cast truncates it, so 2.5 gives 2, and a hairline width
        // of 0 is raised to 1.
        setItemOffsets(outRect, position, (int) Math.max(1, paintAt(position, parent).getStrokeWidth()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited. onDraw runs before the item views draw, so the line
        // sits beneath their content.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hidden(position, parent)) {
                continue;
            }
            Paint paint = paintAt(position, parent);
            int size = (int) Math.max(1, paint.getStrokeWidth());
            // The subclass gets the same size used for the offset, so the line can fill exactly
            // the gap reserved for it.
            Rect bound = getDividerBound(position, parent, child, size);
            c.drawRect(bound, paint);
        }
    }
}
