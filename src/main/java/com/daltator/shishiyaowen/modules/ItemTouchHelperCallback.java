/*
 * ItemTouchHelper callback that hands drag decisions to an OnItemPositionChangeListener. Swiping
 * is disabled, and a drag reports adapter positions to the listener, whose boolean answer becomes
 * the move result. Without a listener, every item can be dragged but no move is applied.
 */
package com.daltator.shishiyaowen.modules;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private OnItemPositionChangeListener mListener;


    public ItemTouchHelperCallback(OnItemPositionChangeListener listener) {
        this.mListener = listener;
    }

    // Items the listener marks as fixed cannot be dragged; others move in all four directions
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {


        if (mListener != null && mListener.onItemMoveFlags(viewHolder.getAdapterPosition())) {
            return 0;
        }

        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (mListener != null) {
            // The listener's answer is passed back to ItemTouchHelper to indicate whether the move
            // happened.
            return mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;

    }

    /**
     * Left empty because the movement flags enable no swipe directions.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }


    /**
     * onItemMoveFlags returns true for a position that must stay fixed; onItemMove performs the
     * move and reports its outcome.
     */
    public interface OnItemPositionChangeListener {
        boolean onItemMove(int from, int to);
        boolean onItemMoveFlags(int position);
    }

}
