/*
 * Lists Content items as rows from media_sub_item_news, each showing a title, a description, an
 * icon loaded through GlideUtils and a subscription button. No constructor takes data, so the list
 * stays null, and getItemCount returns 0, until setMediaList is called. Row taps and button taps
 * go to the optional listener's onClick and onSubClick with the bound position.
 * notifyDataSetRemove lets the caller drop one item and refresh in a single call.
 */
package com.daltator.shishiyaowen.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MySubMediaListAdapter extends RecyclerView.Adapter {
    private List<Content> mediaList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context field is set here because no constructor assigns it, and image loading in
        // onBindViewHolder depends on this assignment.
        View v = LayoutInflater.from(context = parent.getContext()).inflate(R.layout.media_sub_item_news, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh,final int position) {
        final ViewHolder holder = (ViewHolder) vh;
        Content content = mediaList.get(position);
        // For a null entry the row keeps the text, image and button listener from its previous
        // binding.
        if (content != null) {
            holder.title.setText(content.getTitle());
            holder.media_info.setText(content.getDescription());
            GlideUtils.loaderGlideCircleImageIC(context, "121", holder.photo);
            holder.subState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(holder.itemView, position);
                    }
                }
            });
        }
        // The row listener is set whether or not the entry is null, so every row reports taps.
        if(holder != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.media_anthor_photo)
        private ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        private TextView title;
        @ViewInject(R.id.media_info)
        private TextView media_info;
        @ViewInject(R.id.subStateN)
        public TextView subState;

        public ViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    @Override
    public int getItemCount() {
        if (mediaList != null) {
            return mediaList.size();
        }
        return 0;
    }

    public Content getItem(int position){
        if(mediaList!=null){
            return mediaList.get(position);
        }
        return null;
    }
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setMediaList(List<Content> mediaList) {
        this.mediaList = mediaList;
    }

    public interface  OnItemClickListener{
        void onClick(View view, int position);
        void onSubClick(View view, int position);
    }

    /**
     * Removes the first element equal to content, then refreshes every row, even when nothing
     * matched or the list is null.
     */
    public void notifyDataSetRemove(Content content){
        if(mediaList!=null){
            mediaList.remove(content);
        }
        notifyDataSetChanged();
    }

    public void clearList(){
        // Empties the list in place without notifying, so the caller calls notifyDataSetChanged
        // afterwards. The same list object stays shared with whoever passed it in.
        if(mediaList!=null&&mediaList.size()>0){
            mediaList.clear();
        }
    }
}
