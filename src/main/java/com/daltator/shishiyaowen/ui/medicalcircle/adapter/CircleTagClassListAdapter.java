/*
 * Feeds a RecyclerView list of tag categories in which one row is highlighted as selected. The
 * host passes the list through setContents and moves the highlight with setSelection. Each bind
 * looks the row up with getItem, and the inner holder compares its position with the shared
 * selectPos field to pick the checked or unchecked style. Row taps go to OnItemClickListener with
 * the row view and its bound position.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.CircletTagLBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class CircleTagClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = CircleTagClassListAdapter.class.getSimpleName();

    /**
     * Unselected look: the title colour plus the white-line icon on the left. setCompoundDrawables
     * draws a drawable at its current bounds, so the bounds are first set to its minimum size, or
     * the icon would not show.
     */
    private void setCategoryTextViewUnChecked(TextView categoryTextView) {
        categoryTextView.setTextColor(context.getResources().getColor(R.color.base_title_color));
        Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_tag_left_ic_write_line);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        categoryTextView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Selected look: the main colour and the blue-line icon, with the bounds sized the same way as
     * the unchecked style.
     */
    private void setCategoryTextViewChecked(TextView categoryTextView) {
        categoryTextView.setTextColor(context.getResources().getColor(R.color.main_color));
        Drawable drawable = context.getResources().getDrawable(R.mipmap.circle_tag_left_ic_bule_line);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        categoryTextView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the same
        // position. onCreateViewHolder ignores the type and inflates the same layout for every
        // row.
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

    public CircleTagClassListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference without notifying, so the caller refreshes the list after changing it.
     */
    public void setContents(List<CircletTagLBean.DataBean.ListBean> contents) {
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.circle_right_item, viewGroup, false);
        return new CircleClassListViewHolder(view);
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first row shows as selected before any
     * setSelection call.
     */
    private int selectPos = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CircletTagLBean.DataBean.ListBean content = getItem(position);

        if (holder instanceof CircleClassListViewHolder) {
            ((CircleClassListViewHolder) holder).setContent(content, this.context, this.onSeclectOnClick, position);
        }

        if (holder != null) {
            // The listener captures the position of this bind, and a later rebind replaces it, so
            // a tap reports the position the row was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
    }

    public CircletTagLBean.DataBean.ListBean getItem(int position) {
        if (contents != null) {
            // List.get throws IndexOutOfBoundsException for a position outside the list. The
            // method returns null only when no list was set.
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class CircleClassListViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.name)
        TextView txtView;

        public CircleClassListViewHolder(View view) {
            super(view);
            // The view is looked up directly, so the field is set whether or not the annotation is
            // processed.
            txtView = (TextView) view.findViewById(R.id.name);
        }

        /**
         * Fills in the name and styles it as checked when the position equals the adapter's
         * selectPos, otherwise as unchecked, so a reused view never keeps an old highlight.
         */
        public void setContent(final CircletTagLBean.DataBean.ListBean content, final Context context, View.OnClickListener onSeclectOnClick, int position) {
            txtView.setText(content.getName());
            if (selectPos == position) {
                setCategoryTextViewChecked(txtView);
            } else {
                setCategoryTextViewUnChecked(txtView);
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old highlight: moving from 0 to 3
     * restyles row 0 as unchecked and row 3 as checked.
     */
    public void setSelection(int currentItem) {
        this.selectPos = currentItem;
        notifyDataSetChanged();
    }
}
