/*
 * Lists related Content items using one row layout that holds two alternative blocks: one with a
 * picture and one text-only. Each bind shows exactly one block, depending on whether the item has
 * an image URL. Tapping a row opens its item through OpenHandler.openContent. The list belongs to
 * the caller and is read directly. It must not be null, and changes to it appear only after the
 * caller notifies the adapter.
 */
package com.daltator.shishiyaowen.ui.video.adapter;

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
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.ui.handler.OpenHandler;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.Utils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CorrelationVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list, kept by reference. getItemCount reads its size without a null check.
     */
    private List<Content> data;

    public CorrelationVideosAdapter(Context context, List<Content> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定布局
        View view = LayoutInflater.from(context).inflate(R.layout.correlation_videos_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {



        // Declared final so the click listener below captures the item at this position.
        final Content content = data.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        if (holder != null) {
            // A new listener replaces the old one on every bind, so a recycled row opens the item
            // it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(context, content);
                }
            });

        }

        String img_url = content.getImgUrl();
        String title = content.getTitle();
        String time = content.getPublishTime();
        int count_comment = content.getCommentCount();


        // A null or empty URL selects the text-only block. Both visibilities are set every time so
        // a recycled row never shows both blocks.
        if (TextUtils.isEmpty(img_url)) {

            viewHolder.LL_has_pic.setVisibility(View.GONE);
            viewHolder.LL_no_pic.setVisibility(View.VISIBLE);

            // Prefixing "" turns a null title into the text "null" instead of passing null to
            // setText.
            viewHolder.noPicTitleTV.setText("" + title);
            // Only the text-only block shortens the date with Utils.cutDate. The picture block
            // shows the raw publish time.
            viewHolder.noPicDayTV.setText(Utils.cutDate(content.getPublishTime()));
            ViewUtils.commentAcountShow(count_comment, viewHolder.noPicCommentAcountTV);
            ViewUtils.showTAG(content, viewHolder.no_pictagTV);
        } else {
            viewHolder.LL_has_pic.setVisibility(View.VISIBLE);
            viewHolder.LL_no_pic.setVisibility(View.GONE);
            // Glide loads the image from the URL checked above as non-empty.
            GlideUtils.loaderImage(context, img_url, viewHolder.photoIV);
            viewHolder.titleTV.setText("" + title);
            viewHolder.dayTV.setText("" + time);
            ViewUtils.commentAcountShow(count_comment, viewHolder.commentAcountTV);
            ViewUtils.showTAG(content, viewHolder.tagTV);

        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Every position reports id 0, so these ids cannot tell items apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        //有图片
        @ViewInject(R.id.tv_title)
        TextView titleTV;
        @ViewInject(R.id.tv_day)
        TextView dayTV;
        @ViewInject(R.id.tv_count_comment)
        TextView commentAcountTV;
        @ViewInject(R.id.tv_tag)
        TextView tagTV;
        @ViewInject(R.id.iv_photo)
        ImageView photoIV;
        @ViewInject(R.id.ll_has_pic)
        LinearLayout LL_has_pic;

        //无图
        @ViewInject(R.id.ll_no_pic)
        LinearLayout LL_no_pic;
        @ViewInject(R.id.tv_no_pic_title)
        TextView noPicTitleTV;
        @ViewInject(R.id.tv_no_pic_day)
        TextView noPicDayTV;
        @ViewInject(R.id.tv_no_pic_count_comment)
        TextView noPicCommentAcountTV;
        @ViewInject(R.id.tv_no_pic_tag)
        TextView no_pictagTV;

        public ViewHolder(View view) {
            super(view);
            //绑定UI
            x.view().inject(this, view);
        }
    }


}
