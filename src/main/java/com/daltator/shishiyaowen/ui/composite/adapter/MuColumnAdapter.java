/*
 * Binds a list of Column items into RecyclerView rows, each showing the column's image and name.
 * setColumns hands over the list; neither it nor clear notifies the adapter, so callers must call
 * a notify method afterwards. getItem and getItemCount treat a null list as empty.
 */
package com.daltator.shishiyaowen.ui.composite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MuColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

    private LayoutInflater inflater;
    private List<Column> columns;


    public MuColumnAdapter(Context context) {
        super();
        // The inflater is taken once from the construction context and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Empties the list object the caller passed to setColumns, since the adapter holds that same
     * reference.
     */
    public void clear() {
        if (columns != null) {
            columns.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mul_column_list_item, null);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Column column = getItem(position);
        ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;

        if (column != null) {
            ViewUtils.setViewRate(columnViewHolder.rel_img,1,1);
            // imageLoader and options are inherited from ImageLoaderInterface, so every row loads
            // its image with the same shared loader and settings.
            imageLoader.displayImage(column.getColumn_img(), columnViewHolder.column_img, options);
            columnViewHolder.column_name.setText(column.getName());
        }
    }

    public Column getItem(int i) {
        // A null list gives null, which onBindViewHolder skips; with a non-null list, an index
        // outside the list throws.
        return columns != null ? columns.get(i) : null;

    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }


    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.rel_img)
        public LinearLayout rel_img;

        @ViewInject(R.id.column_img)
        public ImageView column_img;

        @ViewInject(R.id.column_name)
        public TextView column_name;


        public ColumnViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }
}
