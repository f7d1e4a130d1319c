/*
 * Binds a list of MeidaListBean items into rows inflated from media_home_mysub_item, with each row
 * wrapped in a SuperNewsMediaViewHolder that receives its bean through onBind. The adapter keeps
 * the caller's list by reference, and getmList returns that same list, so whoever changes it must
 * notify the adapter. Row taps go to the optional OnItemClickListener along with the position the
 * row was bound at.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.ui.subcribe_horn.viewHolder.SuperNewsMediaViewHolder;

import java.util.List;

public class HomeMediaItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MeidaListBean> mList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public List<MeidaListBean> getmList() {
        return mList;
    }

    public HomeMediaItemAdapter(Context context,List<MeidaListBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_home_mysub_item,parent,false);
        // The holder gets the context passed to the constructor, not the parent's context.
        return new SuperNewsMediaViewHolder(view,context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MeidaListBean bean = mList.get(position);
        if(holder != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // position is the value captured when this row was last bound. The
                        // listener field is read at click time, so it may be set after binding.
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });

        }
        if(holder instanceof  SuperNewsMediaViewHolder) {
            ((SuperNewsMediaViewHolder)holder).onBind(bean);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView can lay out before any data is supplied.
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
