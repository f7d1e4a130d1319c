/*
 * Holds its own copy of the hot-word Content list and shows each item's title in a grid cell
 * inflated from search_grid_item. setKeywords replaces the contents but does not notify the grid;
 * callers must call notifyDataSetChanged afterwards.
 */
package com.daltator.shishiyaowen.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜词网格。getItem 返回热搜词对应的 Content，标题即搜索词。
 */
public class SearchGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter's own list; setKeywords copies elements into it, so later changes to the
     * caller's list do not show up here.
     */
    private List<Content> keywords = new ArrayList<>();

    public SearchGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown words with this page; a null list empties the grid.
     */
    public void setKeywords(List<Content> keywords) {
        this.keywords.clear();
        if (keywords != null) {
            this.keywords.addAll(keywords);
        }
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Content getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; findViewById still runs on each bind because no holder is
        // cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_grid_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(getItem(position).getTitle());
        return convertView;
    }
}
