/*
 * Binds a list of Content items into two-column grid cells, each with a title and an image that
 * ViewUtils.setViewRate sizes to 16:9 and GlideUtils loads. Taps are reported as the cell view and
 * its current adapter position through OnItemClickListener, which the caller sets.
 */
package com.daltator.shishiyaowen.ui.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 专题 tab 的两列网格：每格一张 16:9 图和标题。列表按引用保存，调用方改完后自行 notify。
 */
public class HomeSpecialListAdapter extends RecyclerView.Adapter<HomeSpecialListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Content> contents;
    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public HomeSpecialListAdapter(Context context, ArrayList<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_special_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Content content = getItem(position);
        // The listener is attached before the null check so every bound cell stays clickable. It
        // reads the position at tap time, so later list changes are reflected.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
        if (content == null) {
            return;
        }
        holder.title.setText(content.getTitle());
        // The ratio is applied on each bind, before the image is loaded into the view.
        ViewUtils.setViewRate(holder.image, 16, 9);
        GlideUtils.loaderImage(context, content.getImgUrl(), holder.image);
    }

    /**
     * Returns null only when no list is set.
     */
    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so binding never reaches getItem's null path.
        return contents != null ? contents.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.iv_photo)
        ImageView image;
        @ViewInject(R.id.tv_title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the @ViewInject fields from itemView here; without this call, image and
            // title stay null.
            x.view().inject(this, itemView);
        }
    }
}
