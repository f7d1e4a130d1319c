/*
 * Shows the user's own reports in a RecyclerView, using the shared MybaoliaoViewHolder layout.
 * Each row shows a title, a review-status label coloured by status code, the first picture as a
 * thumbnail and a video icon. Tapping a row opens the detail screen, using the item's id as a
 * string. The caller's list is held by reference, so removeAllList empties the caller's data as
 * well, and any change needs a separate notify call on the adapter.
 */
package com.daltator.shishiyaowen.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoContent;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.ui.viewholder.MybaoliaoViewHolder;
import com.daltator.shishiyaowen.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMybaoliaoListAdapter extends RecyclerView.Adapter<MybaoliaoViewHolder> {

    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();
    private Context mContext;
    public NewMybaoliaoListAdapter(Context context, List<NewBaoLiaoContent.DataBean.ListBean> data){
        this.mContext = context;
        this.contentList = data;
    }
    /**
     * Clears the shared list in place without notifying, so the caller must call
     * notifyDataSetChanged afterwards, or the view will ask for rows that no longer exist.
     */
    public void removeAllList() {
        contentList.clear();
    }
    @Override
    public MybaoliaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mybaoliao_list_item, parent, false);
        return new MybaoliaoViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MybaoliaoViewHolder holder, int position) {
        // getItem returns null for out-of-range positions; a null item skips all binding, and its
        // row click does nothing.
        final NewBaoLiaoContent.DataBean.ListBean item = ((NewBaoLiaoContent.DataBean.ListBean) getItem(position));
        final NewBaoLiaoContent.DataBean.ListBean content = item;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content != null) {
                    // The numeric id is turned into a string by concatenation, so an id of 42 is
                    // passed as "42".
                    OpenHandler.openBaoliaoNewDetailActivity(mContext,content.getId()+"");
                }
            }
        });
        if (content != null) {
            holder.titleText.setText(content.getTitle());
            Resources res = mContext.getResources();
            // Codes 0 to 3 each set a label and colour, with codes 2 and 3 sharing the fail
            // colour. Any other code leaves the text and colour from whatever item this recycled
            // holder showed before.
            if (content.getStatus() == 0) {
                holder.typeView.setText("未审核");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_not));
            } else if (content.getStatus() == 1) {
                holder.typeView.setText("审核通过");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_suceed));
            } else if (content.getStatus() == 2) {
                holder.typeView.setText("审核未通过");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == 3) {
                holder.typeView.setText("取消已通过审核");
                holder.typeView.setTextColor(res.getColor(R.color.mbl_audit_fail));
            }

            List<String> pictures = content.getPictureUrlList();
            // Only the first picture is loaded; an empty list hides the thumbnail so a recycled
            // row does not keep an old image.
            if (pictures.size() > 0) {
                holder.imageView.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(mContext, pictures.get(0), holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            if(content.isIsExistStream()){
                holder.videoIcon.setVisibility(View.VISIBLE);
            }else{
                // recycled holders may still show the icon from a previous item
                holder.videoIcon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return null == contentList ? 0 : contentList.size();
    }
    public Object getItem(int position) {
        // Checks only the upper bound and returns null past the end, which onBindViewHolder treats
        // as an empty row.
        if (position < contentList.size())
            return contentList.get(position);
        return null;
    }
}
