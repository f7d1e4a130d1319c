/*
 * Shows a grid of Column entries, each with its name and an image loaded through the imageLoader
 * and options that ImageLoaderInterface provides. Clicks go to a
 * ChildTabFragment.ItemClickListener. The clicked column travels as the item view's tag, so the
 * listener can find it from the view it receives. setColumnList and setItemClickListener only
 * store their arguments. The caller must refresh the adapter itself, and the listener takes effect
 * only for rows bound after it is set.
 */
package com.daltator.shishiyaowen.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Column;
import com.daltator.shishiyaowen.ui.video.fragment.ChildTabFragment;
import com.daltator.shishiyaowen.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChildTabAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    /**
     * Starts empty. setColumnList can replace it with null, and getItemCount then reports zero
     * rows.
     */
    private List<Column> columns = new ArrayList<Column>();
    private ChildTabFragment.ItemClickListener itemClickListener;

    public ChildTabAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setColumnList(List<Column> columns) {
        // Keeps the caller's list by reference, without copying, and does not notify the adapter.
        this.columns = columns;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params declared on the item root are not
        // applied.
        View view = inflater.inflate(R.layout.child_rel_grid_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Column column = (Column) columns.get(position);
        // A null entry leaves the recycled row showing whatever it last displayed.
        if (column != null) {
            viewHolder.title.setText(column.getName());
            imageLoader.displayImage(column.getColumn_img(), viewHolder.img, options);
            // Tag and listener are set together. Rows bound while no listener is set get neither.
            if (itemClickListener != null) {
                viewHolder.view.setTag(column);
                viewHolder.view.setOnClickListener(itemClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (columns != null) {
            return columns.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        @ViewInject(R.id.title)
        private TextView title;
        @ViewInject(R.id.img)
        private ImageView img;

        public ViewHolder(View view) {
            super(view);
            //绑定UI
            x.view().inject(this, view);
            this.view = view;
        }
    }

    public void setItemClickListener(ChildTabFragment.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
