/*
 * Wraps an inflated content view and caches findViewById results by id in a SparseArray, so once a
 * view is found, later getView calls for its id return it without searching the tree.
 */
package com.daltator.shishiyaowen.view.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds (and keeps) the views of a dialog's content view by id.
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
