/*
 * Binds a list of MeidaListBean items into rows from media_my_attention_item and passes each bean
 * to MyAttentionMediaViewHolder.onBind, whose holder is given the adapter's stored context. The
 * list can be passed at construction or replaced later through setmList, and either way the caller
 * must notify the adapter after changing it. Row taps go to the optional OnItemClickListener with
 * the position the row was bound at.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder.MyAttentionMediaViewHolder;

import java.util.List;

public class MyAttentionMediaItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MeidaListBean> mList;
    private Context context;
    private  OnItemClickListener mOnItemClickListener;

    public MyAttentionMediaItemAdapter(Context context, List<MeidaListBean> list) {
        this.context = context;
        this.mList = list;
    }
    public MyAttentionMediaItemAdapter(Context context) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * Swaps the reference only and triggers no refresh, so a notify call must follow.
     */
    public void setmList(List<MeidaListBean> mList) {
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_my_attention_item,parent,false);
        return new MyAttentionMediaViewHolder(view,context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The bean is read before any holder check, so a position past the end of the list throws
        // here. getItemCount returns 0 for a null list, so RecyclerView never binds in that case.
        MeidaListBean bean = mList.get(position);
        if(holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        if(holder instanceof MyAttentionMediaViewHolder){
            ((MyAttentionMediaViewHolder)holder).onBind(bean);
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions and shift when items are
        // inserted or removed.
        return i;
    }

    @Override
    public int getItemCount() {
        // A null list, including one never set, reports zero rows.
        if(mList==null){
            return 0;
        }
        return mList.size();
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface  OnItemClickListener{
        void onClick(View view, int position);
    }
}
