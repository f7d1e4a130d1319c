/*
 * Shows Column names as a grid of TextView cells. The one whose isCheck flag is set is colored
 * with ViewUtils.colorTextView and all others are black. Taps go out as adapter positions through
 * onItemClickListener; the adapter itself never changes isCheck, so the caller updates the list
 * and notifies.
 */
package com.daltator.shishiyaowen.ui.selected_city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.utils.ViewUtils;

import java.util.List;

/**
 * 城市选择网格：每格一个本地栏目名，当前所在的栏目（Column.isCheck）用主题色标出。
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private Context context;
    private List<Column> columns;
    /**
     * Stays null until setmItemClickListener is called; taps before that do nothing.
     */
    private onItemClickListener mItemClickListener;

    public CityAdapter(Context context, List<Column> columns) {
        this.context = context;
        this.columns = columns;
    }

    public void setmItemClickListener(onItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Column column = columns.get(position);
        holder.name.setText(column.getName());
        if (column.isCheck()) {
            ViewUtils.colorTextView(context, holder.name);
        } else {
            // The black reset is needed because holders are recycled: without it, a cell that once
            // showed the checked column would keep the highlight color.
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position is read when tapped rather than captured at bind time, so it
                    // reflects any inserts or moves since the bind.
                    mItemClickListener.onclick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }

    public interface onItemClickListener {
        void onclick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
