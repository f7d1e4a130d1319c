/*
 * Shows media accounts as rows from media_sub_item, each with an icon, name, introduction and a
 * follow button whose text and colours depend on getIsSubscribe. onCreateViewHolder stores the
 * parent's context in the context field, and onBindViewHolder later uses that field for image
 * loading and colour lookups. There are two callbacks: onClick for the whole row and onSubClick
 * for the follow button, and both receive the position the row was bound at. The list is held by
 * reference, so when a subscription state changes the caller updates the bean and notifies the
 * adapter.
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
import com.daltator.shishiyaowen.ui.subcribe_horn.bean.MeidaListBean;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaListAdapter extends RecyclerView.Adapter {
    private List<MeidaListBean> mediaList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public MediaListAdapter(Context context,List<MeidaListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assigning parent.getContext() to the field replaces the constructor's context, so every
        // later bind uses the RecyclerView's context.
        View v = LayoutInflater.from(context = parent.getContext()).inflate(R.layout.media_sub_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh,final int position) {
        // The cast holds because onCreateViewHolder only returns this inner ViewHolder.
        final ViewHolder holder = (ViewHolder) vh;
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
        MeidaListBean bean = mediaList.get(position);
        if (bean != null) {
            String imgUrl=bean.getLconImagePath();
            GlideUtils.loaderImage(context,imgUrl,holder.photo);
            holder.title.setText(""+bean.getName());
            holder.media_descTV.setText(""+bean.getIntroduce());
            bean.getIsSubscribe();
            // The follow button gets its own listener, so a tap on it reports onSubClick rather
            // than the row's onClick.
            holder.subStatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(holder.itemView, position);
                    }
                }
            });
            // Only the value 1 shows the followed state, with a grey background and grey text. Any
            // other value, 0 included, shows the follow label with the theme background from
            // ViewUtils and white text.
            if(bean.getIsSubscribe()==1){
                holder.subStatetv.setText("已关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_bg_media_sub_shape_grey);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.gray_actover));
            }else{
                holder.subStatetv.setText("关注");
                ViewUtils.setMediaTextViewBgCurrentTheme(holder.subStatetv);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.white));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        public TextView title;
        @ViewInject(R.id.media_desc)
        public TextView media_descTV;
        @ViewInject(R.id.subStatetv)
        public TextView subStatetv;
        public ViewHolder(View view) {
            super(view);
            // xUtils fills each @ViewInject field by looking up its id in the inflated row, so the
            // four views are found once per holder rather than on every bind.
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

    /**
     * Returns null when no list was given. Otherwise an out-of-range position throws from
     * List.get.
     */
    public MeidaListBean getItem(int position){
        if(mediaList!=null){
            return mediaList.get(position);
        }
        return null;
    }
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface  OnItemClickListener{
        void onClick(View view, int position);
        void onSubClick(View view, int position);
    }
}
