/*
 * Shows the exchange circle feed. It works like the content feed, but uses its own news and video
 * holder classes for the type-driven rows. onCreateViewHolder turns each bean's type into a layout
 * and holder. onBindViewHolder wires a row click to the listener set through
 * setmOnItemClickListener, then fills the row through the matching holder. Video holders get this
 * adapter before onBind so they can refer back to it. The list passed in is held by reference, not
 * copied.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircleBean;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleAddViewHolder;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleExChangeNewsViewHolder;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleExchangeVideoPlayerViewHolder;

import java.util.List;

public class CircleExchangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = CircleExchangeListAdapter.class.getSimpleName();
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<CircleBean> contents;
    private final LayoutInflater inflater;

    public CircleExchangeListAdapter(Context context, List<CircleBean> contents) {
        this.context = context;
        this.contents = contents;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemViewType(int position) {
        // Reading the type needs a non-null list. With a null list, getItemCount reports zero
        // rows, so this is not reached.
        return contents.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 shows the shared add-list layout, type 9 the video layout with the exchange video
        // holder, and any other value the image layout with the exchange news holder.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.circle_add_include_list, parent, false);
            return new CircleAddViewHolder(view);
        } else if (viewType == 9) {
            View view = inflater.inflate(R.layout.circlecontent_news_vedio_item, parent, false);
            return new CircleExchangeVideoPlayerViewHolder(view, context);
        } else {
            View view = inflater.inflate(R.layout.circlecontent_news_item_image, parent, false);
            return new CircleExChangeNewsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleBean circleBean = getItem(position);
        if (holder != null) {
            // Rebinding replaces the previous listener, so a recycled holder reports the position
            // it was most recently bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at click time, so clicks are silently ignored while no listener is
                    // set.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        // Each branch matches exactly one holder class from onCreateViewHolder. The video branch
        // sets the adapter first, then binds the bean and position.
        if (holder instanceof CircleExChangeNewsViewHolder) {
            ((CircleExChangeNewsViewHolder) holder).setContent(circleBean, context);
        } else if (holder instanceof CircleAddViewHolder) {
            ((CircleAddViewHolder) holder).setContent(circleBean, context);
        } else if (holder instanceof CircleExchangeVideoPlayerViewHolder) {
            ((CircleExchangeVideoPlayerViewHolder) holder).setRecyclerBaseAdapter(this);
            ((CircleExchangeVideoPlayerViewHolder) holder).onBind(circleBean, position);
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
