/*
 * Binds one section of a special page: a numbered header, a nested list of the column's contents
 * that does not scroll on its own, and a more button that opens SpecialMoreListActivity. On each
 * bind, setColumn builds a new layout manager and NewsListAdapter and refills mContentList, which
 * the item click listener indexes by adapter position. countId is read only when the more button
 * is clicked, so setCountId may run before or after setColumn.
 */
package com.daltator.shishiyaowen.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.news.adapter.NewsListAdapter;
import com.daltator.shishiyaowen.ui.special.SpecialMoreListActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialSectionViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = SpecialSectionViewHolder.class.getSimpleName();
    @ViewInject(R.id.home_section_recycler_view)
    public RecyclerView recyclerView;
    @ViewInject(R.id.home_section_column_name)
    private TextView columnName;
    @ViewInject(R.id.tv_more)
    private ImageView tv_more;

    @ViewInject(R.id.tv_num)
    private TextView numTV;

    /**
     * Reused across binds; setColumn clears and refills it each time.
     */
    List<Content> mContentList = new ArrayList<>();
    private int countId;

    public SpecialSectionViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setColumn(final Context context, Column column, int position, int count) {
        if (column == null)
            return;
        // Integer addition runs before the string concatenation, so position 0 of count 5 shows
        // "1/5".
        numTV.setText(position + 1 + "/" + count);
        columnName.setText(column.getName());
        recyclerView.setPadding(12, 0, 12, 0);
        // Vertical scrolling is switched off here, leaving scrolling to the outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        NewsListAdapter adapter = new NewsListAdapter(context, mContentList);
        adapter.setSpecicalFlag(true);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position indexes mContentList, which the lines below refill with this
                // column's contents before the adapter is attached.
                Content content = mContentList.get(position);
                OpenHandler.openContent(v.getContext(), content);

            }
        });

        tv_more.setVisibility(View.VISIBLE);
        tv_more.setTag(column);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the column back from the tag set above rather than from the method
                // parameter.
                Column column = (Column) v.getTag();
                if (column != null) {
                    Intent intent = new Intent(context, SpecialMoreListActivity.class);
                    // countId is read at click time, so the value from the latest setCountId call
                    // is the one sent.
                    intent.putExtra("countID", countId);
                    intent.putExtra("column", column);

                    context.startActivity(intent);

                }

            }
        });
        // A null contents list leaves the section empty instead of keeping the previous column's
        // rows.
        mContentList.clear();
        List<Content> mData = column.getContents();
        if (mData != null)
            mContentList.addAll(mData);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setCountId(int id) {
        this.countId = id;
    }
}
