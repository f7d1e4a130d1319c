package com.daltator.shishiyaowen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * RecyclerView that asks for the next page when the user scrolls to its last row, and reports
 * taps on rows. After a load the owner calls notifyMoreFinish(page) (an empty page ends loading
 * more) or notifyLoadFaild() (the next scroll to the end asks again).
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadingMore;
    private boolean hasMore = true;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (onItemClickListener != null) {
                    view.setOnClickListener(itemClick);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private final View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getChildAdapterPosition(v);
            if (onItemClickListener != null && position != NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    };

    /**
     * Rows are made clickable only once a listener is set, so an adapter's own row clicks stay.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if (onItemClickListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(itemClick);
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * A page has arrived; an empty or null page means there is nothing more to load.
     */
    public void notifyMoreFinish(List<?> page) {
        loadingMore = false;
        hasMore = page != null && page.size() > 0;
    }

    /**
     * The load failed; scrolling to the end asks again.
     */
    public void notifyLoadFaild() {
        loadingMore = false;
    }

    private void checkLoadMore() {
        if (onLoadMoreListener == null || loadingMore || !hasMore || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count > 0 && lastVisiblePosition() >= count - 1) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return NO_POSITION;
    }
}
