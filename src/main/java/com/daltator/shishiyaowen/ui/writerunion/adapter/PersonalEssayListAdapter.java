/*
 * Adapts an author's article list to a RecyclerView. Each row is inflated from
 * personal_essay_list_item, wrapped in a PersonalEssayListViewHolder and given its ListBean. Row
 * taps go to an optional MyOnItemClickListener. The listener is read on each click, so it can be
 * set or replaced at any time.
 */
package com.daltator.shishiyaowen.ui.writerunion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.writerunion.bean.UnionLeagueHome;
import com.daltator.shishiyaowen.ui.writerunion.viewholder.PersonalEssayListViewHolder;

import java.util.List;

/**
 * @remark 作者主页的文章列表
 */
public class PersonalEssayListAdapter extends RecyclerView.Adapter<PersonalEssayListViewHolder> {
    /**
     * Held by reference. Changes the caller makes show up only after a notify call on this
     * adapter.
     */
    private List<UnionLeagueHome.ListBean> mList;
    private Context mContext;
    private MyOnItemClickListener myOnItemClickListener;

    /**
     * A null list is accepted, and getItemCount then reports zero rows.
     */
    public PersonalEssayListAdapter(Context context, List<UnionLeagueHome.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public PersonalEssayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_essay_list_item, parent, false);
        // The constructor's context goes to the holder, while inflation uses the parent's context.
        return new PersonalEssayListViewHolder(itemView, mContext);
    }

    @Override
    public void onBindViewHolder(final PersonalEssayListViewHolder viewHolder, final int position) {
        // A new click listener is set on every bind, so a recycled row reports the position it was
        // last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener has been set, taps are ignored.
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });
        viewHolder.setContentBean(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.myOnItemClickListener = listener;
    }

    public interface MyOnItemClickListener {
        void onItemClick(View view, int position);
    }
}
