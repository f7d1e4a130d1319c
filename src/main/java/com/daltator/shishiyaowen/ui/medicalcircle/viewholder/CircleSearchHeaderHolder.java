/*
 * Shows search results in an embedded list. Each bind creates a new adapter, gives it the click
 * listener, and attaches it only when the bean's result list has at least one entry.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.adapter.CircleQuanziListBaseAdapter;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.view.MyListView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CircleSearchHeaderHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.listview)
    private MyListView listviewQuanzi;

    private CircleQuanziListBaseAdapter quanziListBaseAdapter;

    public CircleSearchHeaderHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
    public void setContent(CircleBean data,Context context,View.OnClickListener listener){
        quanziListBaseAdapter = new CircleQuanziListBaseAdapter(context);
        quanziListBaseAdapter.setOnClickListenerSub(listener);
        // When the list is null or empty, no adapter is set, so the list view keeps whatever
        // adapter an earlier bind gave it.
        if (data.getSearchResultList() != null && data.getSearchResultList().size() > 0) {
            quanziListBaseAdapter.setLists(data.getSearchResultList());
            listviewQuanzi.setAdapter(quanziListBaseAdapter);
        }
    }
}
