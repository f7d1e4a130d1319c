/*
 * Binds the member's activity entries to rows of title and like count, and opens the entry detail
 * on a click. The list passed in is held and changed in place: setApplyFormList appends a page and
 * clear empties it. Neither notifies, so the caller refreshes after each change.
 */
package com.daltator.shishiyaowen.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.ApplyFormListItem;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;

import java.util.List;

/**
 * 我的作品（活动报名作品）：标题和点赞数；点一行打开报名详情。列表按引用保存。
 */
public class UserWorkAdapter extends RecyclerView.Adapter<UserWorkAdapter.ViewHolder> {

    private Context context;
    private List<ApplyFormListItem> applyFormList;

    public UserWorkAdapter(Context context, List<ApplyFormListItem> applyFormList) {
        this.context = context;
        this.applyFormList = applyFormList;
    }

    /**
     * Appends a page to the held list; a null page adds nothing. The caller must notify.
     */
    public void setApplyFormList(List<ApplyFormListItem> list) {
        // Passing the held list itself adds nothing, since appending a list to itself would double
        // every entry.
        if (list != null && list != applyFormList) {
            applyFormList.addAll(list);
        }
    }

    /**
     * Empties the held list in place; the caller must notify.
     */
    public void clear() {
        // This also empties the caller's list, since it is the same object.
        applyFormList.clear();
    }

    /**
     * Returns null for a position outside the list.
     */
    public ApplyFormListItem getItem(int position) {
        // Valid positions run from 0 to size minus 1; with 3 items, 3 or -1 give null.
        if (position >= 0 && position < applyFormList.size()) {
            return applyFormList.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_work_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ApplyFormListItem item = applyFormList.get(position);
        holder.title.setText(item.getApplyFormTitle());
        holder.supportCount.setText(String.valueOf(item.getSupportCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and position are the ones captured at bind, so the position is the one
                // the row had then.
                OpenHandler.openHuodongJoinListDetailActivity(context, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return applyFormList != null ? applyFormList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView supportCount;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            supportCount = (TextView) itemView.findViewById(R.id.tv_count_comment);
        }
    }
}
