/*
 * Shows a two-level column list: each RecyclerView row is a parent column with its name and a
 * GridView of its child columns. Every bind builds a new GridAdapter and ItemClickListener over
 * the same child list, so grid positions and click positions refer to the same entries. Tapping a
 * child column with a non-zero id opens MultipleColumnListActivity with that column passed as the
 * "column" extra. The parent list is held by reference, set through setColumns, and counted as
 * empty when null.
 */
package com.daltator.shishiyaowen.ui.composite.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.ui.composite.MultipleColumnListActivity;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;
import com.daltator.shishiyaowen.utils.Utils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @描述: 二级栏目嵌套Adapter
 */
public class MuNestingColumnAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {

    private LayoutInflater inflater;
    private List<Column> columns;
    /**
     * Kept because both the grid cells (for inflation) and the click handler (to start the
     * activity) need it.
     */
    private Context context;

    public MuNestingColumnAdapter(Context context) {
        super();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void clear() {
        if (columns != null) {
            columns.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.mul_column_section, null);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Column column = getItem(position);
        ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;
        // Stops RecyclerView from putting this holder back in its recycled pool, so a row's grid
        // is not handed to another position; in exchange, new holders are inflated as rows scroll
        // in.
        columnViewHolder.setIsRecyclable(false);
        if (column != null) {
            columnViewHolder.column_name.setText(column.getName());
            List<Column> childColumns = column.getChildColumns();
            // childColumns may be null; GridAdapter then reports zero cells, so the grid stays
            // empty.
            GridAdapter adpt = new GridAdapter(context, childColumns);
            columnViewHolder.column_grid.setAdapter(adpt);
            // The listener receives the same list as the grid adapter, so the position of a
            // clicked cell indexes the matching child column.
            columnViewHolder.column_grid.setOnItemClickListener(new ItemClickListener(childColumns));
            adpt.notifyDataSetChanged();
        }
    }

    public Column getItem(int i) {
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

    /**
     * The views are filled by xUtils injection; the grid field is private but is still reachable
     * from the outer adapter because this is an inner class.
     */
    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.section_column_name)
        public TextView column_name;

        @ViewInject(R.id.column_grid)
        private GridView column_grid;

        public ColumnViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * Plain BaseAdapter over one parent's child columns; getCount treats a null list as empty.
     */
    class GridAdapter extends BaseAdapter {
        List<Column> datas;
        private Context context;

        public GridAdapter(Context context, List<Column> datas) {
            super();
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public Object getItem(int position) {
            // No null check here; when the list is null, getCount returns 0, so the GridView has
            // no positions to ask for.
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cell is inflated against the GridView with attachToRoot false, so its layout
            // params come from the grid without adding it twice.
            View v = LayoutInflater.from(context).inflate(R.layout.mul_column_list_item, parent, false);

            ImageView iv = (ImageView) v.findViewById(R.id.find_fast_track_icon_iv);
            TextView tv = (TextView) v.findViewById(R.id.find_fast_track_tv);
            LinearLayout lay = (LinearLayout) v.findViewById(R.id.rel_view);

            Column column = datas.get(position);
            // Grid cells get a rounded background and 15dp of padding on every side, converted to
            // pixels by Utils.dip2px.
            lay.setBackgroundResource(R.drawable.common_round_shape_right_bottom);
            int padding = Utils.dip2px(context, 15f);
            lay.setPadding(padding, padding, padding, padding);
            tv.setText(column.getName());

            imageLoader.displayImage(column.getColumn_img(), iv, options);
            return v;
        }
    }


    /**
     * Holds the child list of one row so that a click position can be turned back into a Column.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {
        List<Column> childColumns;

        public ItemClickListener(List<Column> childColumns) {
            this.childColumns = childColumns;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Column column = childColumns.get(position);
            // Null entries and columns with id 0 are ignored; putExtra accepts the Column object,
            // so Column must be Serializable or Parcelable.
            if (column != null && column.getId() != 0) {
                Intent intent = new Intent(context, MultipleColumnListActivity.class);
                intent.putExtra("column", column);
                context.startActivity(intent);
            }
        }
    }

}
