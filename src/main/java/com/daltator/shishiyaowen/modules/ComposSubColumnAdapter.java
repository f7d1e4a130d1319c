/*
 * Shows a list of Column labels in a RecyclerView and lets them be reordered and deleted while in
 * edit mode. Binding styles each label by its subscribed value: 1 marks a fixed column that is
 * greyed and cannot be moved, and 1 or 2 hides the delete icon. The adapter implements
 * OnItemPositionChangeListener, so ItemTouchHelperCallback asks onItemMoveFlags whether a position
 * is fixed and calls onItemMove to reorder. Moves swap entries directly in the list passed to the
 * constructor, so the caller's list ends up in the new order. Taps go to the delete listener in
 * edit mode and to the item listener otherwise.
 */
package com.daltator.shishiyaowen.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;

import java.util.Collections;
import java.util.List;

public class ComposSubColumnAdapter extends
        RecyclerView.Adapter<ComposSubColumnAdapter.MyViewHolder> implements ItemTouchHelperCallback.OnItemPositionChangeListener {
    private static final String TAG = ComposSubColumnAdapter.class
            .getSimpleName();
    private List<Column> columns;
    private Context context;

    private OnItemClickListener mListener;
    private OnDeleteIconClickListener mDeleteListener;
    private boolean isEdit;
    private OnItemMoveListener mItemMoveListener;
    /**
     * Zero means no column is selected, because the highlight check in onBindViewHolder skips an
     * id of 0.
     */
    private int selectCoulumnId = 0;


    public ComposSubColumnAdapter(Context context,
                                  List<Column> columns, boolean isEdit) {
        super();
        this.columns = columns;
        this.context = context;
        this.isEdit = isEdit;
    }


    public void setSelectCoulumnId(int selectCoulumnId) {
        this.selectCoulumnId = selectCoulumnId;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener listener) {
        this.mDeleteListener = listener;
    }

    public void setItemMoveListener(OnItemMoveListener listener) {
        this.mItemMoveListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.base_label_item, viewGroup, false);

        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (holder != null) {
            // Text colour and background are set only in some branches and are never reset, so
            // holders are not reused; otherwise one row's grey or selected styling could carry
            // over to another row.
            holder.setIsRecyclable(false);
        }
        Column subColumn = columns.get(position);
        subColumn.getTag();

        holder.tv_hot.setVisibility(View.INVISIBLE);
        final Integer subscribed = subColumn.getSubscribed();
        subColumn.getId();

        // The delete icon shows only in edit mode and only when subscribed is neither 1 nor 2. For
        // example, an item with subscribed 3 shows the icon in edit mode, while one with
        // subscribed 2 never does.
        if (isEdit && (!(subscribed == 1 || subscribed == 2))) {
            holder.iv_del.setVisibility(View.VISIBLE);
        } else {
            holder.iv_del.setVisibility(View.GONE);

        }

        if (subscribed == 1) {

            holder.textView.setTextColor(context.getResources().getColor(R.color.gallery_item_title_color));
            holder.textView


                    .setBackgroundResource(R.drawable.sub_shape_round_corner_gery_bg);
        }
        //判断当前频道是否为选中的栏目,如果是,置此item为选中状态
        if (selectCoulumnId != 0 && selectCoulumnId == subColumn.getId()) {
            // The selected column is drawn in the main colour only outside edit mode.
            if (!isEdit) {
                holder.textView.setTextColor(context.getResources().getColor(
                        R.color.main_color));

            }

        }
        holder.textView.setText(subColumn.getName());
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Click and long-click handlers are attached only when an item listener is set, so a
        // delete listener on its own never receives taps.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap reports the holder's current layout position to the
                    // delete listener and then stops, so the item listener is never called.
                    if (isEdit) {

                        if (mDeleteListener != null) {
                            mDeleteListener.onDeleteIconClick(holder
                                    .getLayoutPosition());
                        }

                        return;
                    }
                    mListener.onItemClickListener(holder, position);
                }
            });
            
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View v) {

                    // Long presses on fixed columns (subscribed 1) are not forwarded. The event is
                    // reported as consumed outside edit mode and as not consumed in edit mode.
                    if (subscribed != 1) {

                        mListener.onItemLongClickListener(holder, position);

                    }

                    return !isEdit;

                }

            });
        }

    }


    @Override
    public int getItemCount() {
        return columns.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView iv_del;
        private TextView tv_hot;


        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.label);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            tv_hot = (TextView) itemView.findViewById(R.id.tv_hot);

        }
    }

    /**
     * Returns true without changing anything when not in edit mode, or when either end of the move
     * is a fixed column.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (!isEdit) {
            return true;
        }

        Column fromSub = columns.get(fromPosition);
        Column toSub = columns.get(toPosition);

        Integer fromSubscribed = fromSub.getSubscribed();
        Integer toSubscribed = toSub.getSubscribed();
        if (fromSubscribed == 1 || toSubscribed == 1) {
            return true;
        }

        // The move listener is told about the move before the list is reordered.
        if (null != mItemMoveListener) {
            mItemMoveListener.onItemMove(fromPosition, toPosition);
        }
        // The moved item is shifted one step at a time, so the items between the two positions
        // slide by one. For example, moving index 1 to 3 in [A,B,C,D] swaps (1,2) to give
        // [A,C,B,D], then (2,3) to give [A,C,D,B]. This matches what notifyItemMoved reports.
        int fromPos = fromPosition;
        int toPos = toPosition;
        // 交换数据items
        if (fromPos < toPos) {
            // 往下拖动

            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(columns, i, i + 1);

            }

        } else {
            // 往上拖动
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(columns, i, i - 1);

            }
        }

        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * Returns true for fixed columns (subscribed 1); ItemTouchHelperCallback then gives them no
     * movement flags, so they cannot be dragged.
     */
    @Override
    public boolean onItemMoveFlags(int position) {
        return columns.get(position).getSubscribed() == 1;
    }


    /**
     * Both callbacks receive the position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder holder, int position);

        void onItemLongClickListener(MyViewHolder holder, int position);
    }

    public interface OnDeleteIconClickListener {

        void onDeleteIconClick(int position);
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }


    /**
     * Returns null for a null or empty list; otherwise returns the live list the adapter holds, in
     * its current order.
     */
    public List<Column> getColumns() {
        if (columns != null && columns.size() > 0) {
            return columns;
        }
        return null;
    }
}
