/*
 * Binds a list of report items into RecyclerView rows. onCreateViewHolder inflates the row layout,
 * and BLViewHolder fills its annotated fields through xUtils injection. onBindViewHolder then
 * writes the description, nickname, time, up to three thumbnails, avatar, address, video tag and
 * like count. A row tap goes to the listener given to setOnItemClickListener. A thumbnail tap
 * opens the image viewer with the item's whole picture list and the tapped index. The list passed
 * to the constructor is kept by reference, so a caller that changes it must notify the adapter
 * itself.
 */
package com.daltator.shishiyaowen.ui.baoliao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.ui.baoliao.bean.NewBaoLiaoContent;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewBaoliaoListAdapter extends RecyclerView.Adapter<NewBaoliaoListAdapter.BLViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, which may be null;
     * getItemCount then reports zero rows.
     */
    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    public NewBaoliaoListAdapter(Context context,List<NewBaoLiaoContent.DataBean.ListBean> data){
        this.mContext = context;
        this.contentList = data;
    }
    /**
     * Has no bounds check and returns Object, so callers cast the result; RecyclerView only asks
     * for positions below getItemCount.
     */
    public Object getItem(int position) {
        return contentList.get(position);
    }
    @Override
    public BLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, parent, false);
        BLViewHolder vh = new BLViewHolder(rowView);
        return vh;
    }
    @Override
    public void onBindViewHolder(BLViewHolder holder, final int position) {
        // A new listener is made on every bind and reads onItemClickListener when the click
        // happens, so a listener set after binding still receives clicks. The position reported is
        // the one captured at bind time.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view,position);
                }
            }
        });

        final NewBaoLiaoContent.DataBean.ListBean item = ((NewBaoLiaoContent.DataBean.ListBean) getItem(position));
        if( null != item ){
            // The same ratio goes on all three thumbnails so they lay out at equal size whatever
            // the picture count.
            ViewUtils.setViewRatio(holder.img1,1.22222f);
            ViewUtils.setViewRatio(holder.img2,1.22222f);
            ViewUtils.setViewRatio(holder.img3,1.22222f);

            String desc = item.getDescription();
            holder.title.setText(desc);
            String nickNamel = item.getMemberNickname();
            holder.Uname.setText(nickNamel);
            holder.time.setText(item.getPublishTime());

            final List<String> pictureUrlList = item.getPictureUrlList();
            // A null or empty picture list takes the else branch, which hides both the image row
            // and the count label.
            if(pictureUrlList != null && pictureUrlList.size() > 0) {
                int size1 = pictureUrlList.size();
                // The count label appears only for three or more pictures. For example, five URLs
                // show "5图", while only the first three are loaded below.
                if(size1 >= 3){
                    holder.tv_imags_num.setText(pictureUrlList.size() + "图");
                    holder.tv_imags_num.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_imags_num.setVisibility(View.GONE);
                }

                holder.imgLayout.setVisibility(View.VISIBLE);
                // The loop runs over the whole list, but only indexes 0 to 2 do anything. Each
                // step sets all three visibilities, so the last step decides the final state: one
                // picture leaves img2 and img3 INVISIBLE, two pictures leave only img3 INVISIBLE,
                // and three or more show all. INVISIBLE rather than GONE keeps the empty slots'
                // space, so a lone thumbnail keeps its size.
                for (int i = 0; i < item.getPictureUrlList().size(); i++) {
                    if(i == 0) {
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img2.setVisibility(View.INVISIBLE);
                        holder.img3.setVisibility(View.INVISIBLE);
                        String url = item.getPictureUrlList().get(i);
                        GlideUtils.loaderImageWithBaoliao(mContext, url, holder.img1);
                        holder.img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The viewer receives the full list and the index of the tapped
                                // slot. The cast assumes the bean holds an ArrayList.
                                OpenHandler.openImagesActivity(mContext, (ArrayList<String>)pictureUrlList, 0);
                            }
                        });
                    }
                    if(i == 1){
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img2.setVisibility(View.VISIBLE);
                        holder.img3.setVisibility(View.INVISIBLE);
                        String url = item.getPictureUrlList().get(i);
                        GlideUtils.loaderImageWithBaoliao(mContext, url, holder.img2);
                        holder.img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OpenHandler.openImagesActivity(mContext, (ArrayList<String>)pictureUrlList, 1);
                            }
                        });
                    }
                    if(i == 2){
                        holder.img1.setVisibility(View.VISIBLE);
                        holder.img2.setVisibility(View.VISIBLE);
                        holder.img3.setVisibility(View.VISIBLE);
                        String url = item.getPictureUrlList().get(i);
                        GlideUtils.loaderImageWithBaoliao(mContext, url, holder.img3);
                        holder.img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OpenHandler.openImagesActivity(mContext, (ArrayList<String>)pictureUrlList, 2);
                            }
                        });
                    }
                }
            }else { //没有图片的话隐藏第二个界面
                holder.imgLayout.setVisibility(View.GONE);
                holder.tv_imags_num.setVisibility(View.GONE);
            }

            // With no avatar URL Glide shows the default round image instead of the previous one.
            GlideUtils.loaderHanldeRoundImage(mContext,item.getMemberResourceUrl(),holder.photo,50);

            String address = item.getAddress();
            // Both null and empty addresses show the placeholder text, so a recycled row never
            // keeps a previous address.
            if(!TextUtils.isEmpty(address)) {
                holder.tvBaoLiaoAddress.setText(address);
            }else{
                holder.tvBaoLiaoAddress.setText("未知");
            }
            if( item.isIsExistStream() ) {
                holder.ivBaoLiaoVideoTag.setVisibility(View.VISIBLE);
            }else{
                holder.ivBaoLiaoVideoTag.setVisibility(View.GONE);
            }
            int topCount = item.getTopCount();
            // Zero or negative counts display "0". For example, 12 shows "12" and -3 shows "0".
            if( topCount > 0 ) {
                holder.tvLikeNum.setText(""+topCount);
            }else{
                holder.tvLikeNum.setText("0");
            }
        }
    }

    @Override
    public int getItemCount() {
        return null == contentList ? 0 : contentList.size();
    }

    /**
     * The public fields stay null until the injection in the constructor has run. Each one is
     * matched by the view id in its annotation.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.baoliao_item_title)
        public TextView title;
        @ViewInject(R.id.baoliao_item_username)
        public TextView Uname;
        @ViewInject(R.id.baoliao_item_userphoto)
        public ImageView photo;
        @ViewInject(R.id.baoliao_item_time)
        public TextView time;

        @ViewInject(R.id.baoliao_item_image1)
        public ImageView img1;
        @ViewInject(R.id.baoliao_item_image2)
        public ImageView img2;
        @ViewInject(R.id.baoliao_item_image3)
        public ImageView img3;
        @ViewInject(R.id.baoliao_item_image_layout)
        public LinearLayout imgLayout;
        @ViewInject(R.id.tv_imags_num)
        public TextView tv_imags_num;

        @ViewInject(R.id.ll_root)
        public LinearLayout llRoot;

        //地址
        @ViewInject(R.id.tv_baoliao_address)
        public TextView tvBaoLiaoAddress;
        //是否有视频
        @ViewInject(R.id.iv_baoliao_video_tag)
        public ImageView ivBaoLiaoVideoTag;
        @ViewInject(R.id.tv_like_num)
        public TextView tvLikeNum;

        public BLViewHolder(View rowView) {
            super(rowView);
            // Injection must finish before onBindViewHolder reads any field; a field whose id is
            // missing from the layout stays null.
            x.view().inject(this, rowView);
        }
    }

    /**
     * Can be set before or after binding, because the row click reads this field at click time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);

    }
}
