/*
 * Binds columns to a subscription grid and reorders them for ItemTouchHelperCallback. A column
 * counts as fixed when its subscribed value is 1; fixed columns get grey styling, ignore long
 * clicks and refuse moves. Taps, long clicks and the hidden delete icon report the holder's
 * current adapter position to optional listeners. onItemMove changes the caller's list in place
 * and then notifies, so the caller and the adapter see the same order.
 */
package com.daltator.shishiyaowen.ui.subscribe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.modules.ItemTouchHelperCallback;

import java.util.Collections;
import java.util.List;

/**
 * 栏目订阅网格。subscribed == 1 的栏目是固定栏目：灰底、不能拖动、不响应长按。
 * 其余栏目可拖动排序，顺序直接改在传入的列表里。
 */
public class SubColumnAdapter extends RecyclerView.Adapter<SubColumnAdapter.MyViewHolder>
        implements ItemTouchHelperCallback.OnItemPositionChangeListener {

    /**
     * The caller's list, changed in place by onItemMove.
     */
    private List<Column> columns;
    private Context context;
    private OnItemClickListener mListener;
    private OnDeleteIconClickListener mDeleteListener;

    public SubColumnAdapter(Context context, List<Column> columns) {
        this.context = context;
        this.columns = columns;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener listener) {
        this.mDeleteListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_label_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Column column = columns.get(position);
        // Final so the long-click listener below can read it; it reflects the column at bind time.
        final boolean fixed = isFixed(column);
        // The hot marker is only ever set INVISIBLE here, which still keeps its space.
        holder.tv_hot.setVisibility(View.INVISIBLE);
        holder.textView.setText(column.getName());
        if (fixed) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.gallery_item_title_color));
            holder.textView.setBackgroundResource(R.drawable.sub_shape_round_corner_gery_bg);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
            // A recycled holder may still carry the fixed look, so the layout's own background
            // comes back.
            holder.textView.setBackground(holder.defaultBackground);
        }
        // There is no edit mode in this grid, so the delete icon stays hidden.
        holder.iv_del.setVisibility(View.GONE);
        // The listener is set even while the icon is hidden, and it reads the position at tap
        // time.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.onDeleteIconClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClickListener(holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null && !fixed) {
                    mListener.onItemLongClickListener(holder, holder.getAdapterPosition());
                }
                // Not consumed, so ItemTouchHelper can still start a drag.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }

    /**
     * Moves the dragged column one neighbour at a time, so the items in between shift by one. A
     * move onto or off a fixed column changes nothing.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // RecyclerView.NO_POSITION is -1, so a position taken from a holder that is being removed
        // stops here.
        if (fromPosition < 0 || toPosition < 0) {
            return false;
        }
        // With fixed columns at 0 and 1, a drag that starts on or targets 0 or 1 returns false and
        // leaves the list unchanged.
        if (isFixed(columns.get(fromPosition)) || isFixed(columns.get(toPosition))) {
            return false;
        }
        // Dragging from 1 to 4 swaps (1,2), (2,3) and (3,4): the dragged column lands at 4, and
        // the columns that were at 2 to 4 each move up to 1 to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(columns, i, i + 1);
            }
        } else {
            // Dragging from 4 to 1 swaps (4,3), (3,2) and (2,1), the mirror of the case above.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(columns, i, i - 1);
            }
        }
        // One move notice is enough, since the rows in between only shift by one.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean onItemMoveFlags(int position) {
        // True only for an in-range fixed column; a position outside 0 to count-1 gives false
        // instead of an index error.
        return position >= 0 && position < getItemCount() && isFixed(columns.get(position));
    }

    private boolean isFixed(Column column) {
        // Null counts as not fixed; the Integer is unboxed only after the null check.
        Integer subscribed = column.getSubscribed();
        return subscribed != null && subscribed == 1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView iv_del;
        private TextView tv_hot;
        /**
         * Read in the constructor before any bind changes it, so it is the layout's own
         * background.
         */
        private Drawable defaultBackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.label);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            tv_hot = (TextView) itemView.findViewById(R.id.tv_hot);
            defaultBackground = textView.getBackground();
        }
    }

    public interface OnItemClickListener {
        /**
         * The position comes from getAdapterPosition and can be -1 for a row that is being
         * removed.
         */
        void onItemClickListener(MyViewHolder holder, int position);

        void onItemLongClickListener(MyViewHolder holder, int position);
    }

    public interface OnDeleteIconClickListener {
        void onDeleteIconClick(int position);
    }
}
