/*
 * Binds a list of result beans to rows that all use the same item layout and are filled in by
 * AddColunmViewHolder. Each holder receives its bean, the context and one shared click listener
 * set through setOnClickListenerSub. Set that listener before rows are bound, or the rows bound
 * earlier get null. A null list shows zero rows.
 */
package com.daltator.shishiyaowen.ui.medicalcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.medicalcircle.circlebean.ResultListJsonBean;
import com.daltator.shishiyaowen.ui.medicalcircle.viewholder.AddColunmViewHolder;

import java.util.List;

public class CircleAddColunmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = CircleAddColunmListAdapter.class.getSimpleName();
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private List<ResultListJsonBean.ResultListBean> contents;
    private final LayoutInflater inflater;
    /**
     * Passed to every bound row's holder unchanged. It stays null until setOnClickListenerSub is
     * called.
     */
    private View.OnClickListener onClickListenerSub;

    public void setOnClickListenerSub(View.OnClickListener onClickListenerSub) {
        this.onClickListenerSub = onClickListenerSub;
    }

    public CircleAddColunmListAdapter(Context context, List<ResultListJsonBean.ResultListBean> contents) {
        this.context = context;
        this.contents = contents;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so RecyclerView only reuses a holder for the same
        // position. For example, row 3 always gets a holder created for type 3.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.circle_add_content_item, parent, false);
        return new AddColunmViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null only when the list is null, and then getItemCount reports zero
        // rows, so binding does not reach this line.
        ResultListJsonBean.ResultListBean circleBean = getItem(position);
        if (holder instanceof AddColunmViewHolder) {
            ((AddColunmViewHolder) holder).setContent(circleBean, context,onClickListenerSub);
        }
    }

    public ResultListJsonBean.ResultListBean getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A list that was never supplied shows as an empty list instead of failing.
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
