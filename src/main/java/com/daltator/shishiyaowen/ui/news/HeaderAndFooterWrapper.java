/*
 * Puts its header views at positions 0 to n-1 and hands every later position to the inner adapter
 * at position minus n. Each header gets its own view type from a counter. onCreateViewHolder finds
 * a header by that type and wraps the stored view in a HeaderViewHolder. Binding and lifecycle
 * calls for these holders are not passed inward. Adding or removing a header announces nothing by
 * itself.
 */
package com.daltator.shishiyaowen.ui.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views above its rows. The inner adapter keeps its own
 * positions; changes it announces are passed on, shifted by the number of headers.
 */
public class HeaderAndFooterWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of headers start here, far above the inner adapter's own types. */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;

    private final T innerAdapter;
    private final List<View> headerViews = new ArrayList<View>();
    /** The view type of each header, fixed for as long as the header is shown. */
    private final List<Integer> headerTypes = new ArrayList<Integer>();
    /**
     * The counter only grows, so a removed and re-added view gets a new type. For example, the
     * first header gets 100000 and the second 100001; removing the first and adding it again gives
     * 100002.
     */
    private int nextHeaderType = BASE_ITEM_TYPE_HEADER;

    public HeaderAndFooterWrapper(T innerAdapter, Context context) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With 2 headers, a change at inner position 3 is announced at position 5.
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is announced as a full refresh rather than as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds the view as the last header; a view already shown as a header is not added again. The
     * caller then notifies this wrapper.
     */
    public void addHeaderView(View view) {
        // contains compares Views by identity, so the same view object added twice keeps one
        // header and one type.
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            headerTypes.add(nextHeaderType++);
        }
    }

    /**
     * Both lists lose the same index so each header keeps its own type. remove(int) removes by
     * position, not by Integer value, and removing a view that is not a header does nothing.
     */
    public void removeHeaderView(View view) {
        int index = headerViews.indexOf(view);
        if (index >= 0) {
            headerViews.remove(index);
            headerTypes.remove(index);
        }
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // headerTypes is indexed in step with headerViews.
            return headerTypes.get(position);
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The int view type is boxed and compared by value. Any type not found among the headers
        // goes to the inner adapter.
        int index = headerTypes.indexOf(viewType);
        if (index >= 0) {
            return new HeaderViewHolder(detach(headerViews.get(index)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A header view can only have one parent; it leaves an old holder before a new one takes it.
     */
    private View detach(View view) {
        // A view that still has a parent cannot be added to another one, so it is first taken out
        // of the holder that had it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A view with no layout params gets full-width, wrap-height RecyclerView params.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header view is shown as given, so there is nothing to bind.
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        // With 1 header, position 4 binds inner position 3.
        innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + innerAdapter.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Headers span the whole row.
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The earlier span lookup is kept, so inner rows keep their spans at shifted
            // positions, or 1 each if there was none. With a span count of 3, each header takes
            // all 3 cells.
            final GridLayoutManager.SpanSizeLookup inner = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return inner == null ? 1 : inner.getSpanSize(position - getHeadersCount());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only holders the inner adapter created are passed back to it.
        if (!(holder instanceof HeaderViewHolder)) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderViewHolder)) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof HeaderViewHolder)) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Marks header holders so binding and lifecycle calls can tell them apart from inner rows.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
