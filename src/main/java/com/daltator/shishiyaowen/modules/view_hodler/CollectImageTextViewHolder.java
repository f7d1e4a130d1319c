/*
 * Fills a recycled row of a saved list with a title, an optional picture and an optional delete
 * button. ButterKnife binds the views in the constructor. setContent shows or hides the delete
 * button from its flag and forwards clicks to whichever OnDeleteListener was last set through
 * setmOnDeleteListener. The picture is hidden when the content has no image URL.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;

public class CollectImageTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.item_newshistory_pic)
        ImageView itemNewshistoryPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.item_history_rl)
        RelativeLayout itemHistoryRl;
        /**
         * This may be null; while it is, delete clicks are ignored.
         */
        private OnDeleteListener mOnDeleteListener;

        public CollectImageTextViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here through
            // CollectImageTextViewHolder_ViewBinding, which throws if a view is missing.
            ButterKnife.bind(this, itemView);
        }

        public void setContent(Content content, final Context mContext, boolean showDeleted) {
            // The delete icon is visible only when showDeleted is true, and hidden otherwise, so a
            // recycled row always matches the current mode.
            if(showDeleted){
                imgDelete.setVisibility(View.VISIBLE);
            }else{
                imgDelete.setVisibility(View.GONE);
            }
            // A fresh listener is set on every bind; it reads mOnDeleteListener at click time, so
            // a listener set after setContent still receives the click.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDeleteListener != null) {
                        mOnDeleteListener.onDelete(v);
                    }
                }
            });

            // The no-argument getImgUrl is used here, unlike the index form in the other holders.
            String imgUrl = content.getImgUrl();
            String title = content.getTitle();
            tvTitle.setText("" + title);
            // An empty or null URL hides the picture; otherwise it is loaded with the GIF-capable
            // loader.
            if (TextUtils.isEmpty(imgUrl)) {
                itemNewshistoryPic.setVisibility(View.GONE);
            } else {
                itemNewshistoryPic.setVisibility(View.VISIBLE);
                GlideUtils.loaderGifORImage(mContext,imgUrl,itemNewshistoryPic);
            }

        }

        /**
         * This can be set before or after setContent, because the click handler looks the listener
         * up only when a click happens.
         */
        public void setmOnDeleteListener(OnDeleteListener mOnDeleteListener) {
            this.mOnDeleteListener = mOnDeleteListener;
        }

        /**
         * 删除按钮点击回调
         */
        public interface OnDeleteListener {
            /**
             * Receives the clicked delete view itself, not the content or its position.
             */
            void onDelete(View v);
        }
    }
