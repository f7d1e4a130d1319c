/*
 * Shows search history words in a RecyclerView, one row each, from search_history_item. Rows do
 * not handle clicks themselves: each title view carries its KeyWord as a tag, and a single
 * listener given by setOnClistener reads it back. The list only grows through setKeyWordlist, so
 * callers clear it first to replace it, and must notify the adapter themselves after either call.
 */
package com.daltator.shishiyaowen.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.KeyWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表。每行的标题视图以对应的 KeyWord 作 tag，点击交给 setOnClistener 传入的监听。
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    private Context context;
    private List<KeyWord> keyWords = new ArrayList<>();
    /**
     * Shared by all rows; while it is null, the rows have no click handler.
     */
    private View.OnClickListener onClistener;

    public SearchListAdapter(Context context) {
        this.context = context;
    }

    public void setOnClistener(View.OnClickListener onClistener) {
        this.onClistener = onClistener;
    }

    /**
     * Adds the given words after those already shown; a null list adds nothing.
     */
    public void setKeyWordlist(List<KeyWord> list) {
        // Appends, so loading a new history without clearList first shows duplicates.
        if (list != null) {
            keyWords.addAll(list);
        }
    }

    public void clearList() {
        keyWords.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KeyWord keyWord = keyWords.get(position);
        holder.title.setText(keyWord.getWord());
        // The tag lets the shared listener find which word was tapped, through the view's getTag.
        holder.title.setTag(keyWord);
        // The listener is attached at bind time, so a later setOnClistener reaches only rows bound
        // after it.
        holder.title.setOnClickListener(onClistener);
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
