/*
 * Shows one SpecialSectionViewHolder row per Column, giving each holder its column, its position,
 * the total column count and a shared countId. setColumns and setCountId only store values and
 * never notify RecyclerView, so callers have to request a refresh themselves.
 */
package com.daltator.shishiyaowen.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.ui.viewholder.SpecialSectionViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 特刊
 */
public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Column> columns = new ArrayList<>();
    private int countId;

    public SpecialAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setColumns(List<Column> columns) {
        // clear() empties the list held before this call, which after the first call is the
        // caller's earlier list; the new list is then kept by reference, not copied.
        this.columns.clear();
        this.columns = columns;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.special_main_section, parent, false);
        return new SpecialSectionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Column column = columns.get(position);
        SpecialSectionViewHolder viewHolder = (SpecialSectionViewHolder) holder;
        viewHolder.setColumn(context,column,position,columns.size());
        viewHolder.setCountId(countId);
    }


    @Override
    public int getItemCount() {
        if (columns != null) {
            return columns.size();
        }
        return 0;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }
}
