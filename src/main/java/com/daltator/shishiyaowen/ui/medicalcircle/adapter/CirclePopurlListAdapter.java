/*
 * Lists popular circle items, all drawn with one image-and-text layout by CirclePopurlViewHolder.
 * Row clicks go to the listener set through setmOnItemClickListener. The row's position is passed
 * to the holder along with the bean and context.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CirclePopurlViewHolder;

import java.util.List;

public class CirclePopurlListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = CirclePopurlListAdapter.class.getSimpleName();
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<CircleBean> contents;
    private final LayoutInflater inflater;

    public CirclePopurlListAdapter(Context context, List<CircleBean> contents) {
        this.context = context;
        this.contents = contents;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Types come from the beans, so beans of different types get separate recycling pools even
        // though every row uses the same layout.
        return contents.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here, and every row gets the same holder class.
        View view = inflater.inflate(R.layout.circlepopular_image_text_item, parent, false);
        return new CirclePopurlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleBean circleBean = getItem(position);
        if (holder != null) {
            // Replaced on every bind, so a click reports the position this holder was last bound
            // to. Nothing happens while no listener is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        // True for every holder this adapter creates. The check only guards the cast.
        if (holder instanceof CirclePopurlViewHolder) {
            ((CirclePopurlViewHolder) holder).setContent(circleBean, context, position);
        }
    }

    public CircleBean getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
