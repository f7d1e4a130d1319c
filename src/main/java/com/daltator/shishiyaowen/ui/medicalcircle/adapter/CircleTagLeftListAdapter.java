/*
 * Feeds a RecyclerView list of tag categories, with one CircleTagListViewHolder per row inflated
 * from circle_left_tag_layout. The host sets the list with setContents and an optional select
 * listener with setOnSeclectOnClick. Binding passes each row's bean, the context and that listener
 * to the holder's setContent.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircletTagLBean;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.CircleTagListViewHolder;

import java.util.List;

public class CircleTagLeftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = CircleTagLeftListAdapter.class.getSimpleName();

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is reused only at the same position.
        return position;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {

        public void onClick(View convertView, int pos);
    }

    private Context context;
    private final LayoutInflater inflater;
    private List<CircletTagLBean.DataBean.ListBean> contents;

    private View.OnClickListener onSeclectOnClick;

    public void setOnSeclectOnClick(View.OnClickListener onSeclectOnClick) {
        this.onSeclectOnClick = onSeclectOnClick;
    }

    public CircleTagLeftListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the reference without notifying, so the caller refreshes the list afterwards.
     */
    public void setContents(List<CircletTagLBean.DataBean.ListBean> contents) {
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.circle_left_tag_layout, viewGroup, false);
        return new CircleTagListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemCount is 0 when no list is set, so binding only runs when a list is present.
        final CircletTagLBean.DataBean.ListBean content = getItem(position);

        if (holder instanceof CircleTagListViewHolder) {
            ((CircleTagListViewHolder) holder).setContent(content, this.context, this.onSeclectOnClick);
        }
    }

    public CircletTagLBean.DataBean.ListBean getItem(int position) {
        if (contents != null) {
            // Throws IndexOutOfBoundsException for a position outside the list.
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty.
        return contents != null ? contents.size() : 0;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
