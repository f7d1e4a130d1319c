/*
 * Binds a three-picture news row after xUtils injection has bound the private view fields.
 * setContent styles the title through ViewUtils and writes the picture count into a label that is
 * shown for only one content type. It loads three picture URLs, or nulls, into the three image
 * views through GlideUtils. It then fills the source, time, comment count and tag.
 */
package com.daltator.shishiyaowen.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltator.shishiyaowen.R;
import com.daltator.shishiyaowen.bean.Content;
import com.daltator.shishiyaowen.utils.GlideUtils;
import com.daltator.shishiyaowen.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThreePicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    private TextView title;

    @ViewInject(R.id.image1)
    private ImageView image1;

    @ViewInject(R.id.image2)
    private ImageView image2;

    @ViewInject(R.id.image3)
    private ImageView image3;

    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;

    @ViewInject(R.id.tv_source)
    private TextView sourceTV;

    @ViewInject(R.id.tv_day)
    private TextView timeTV;

    @ViewInject(R.id.tv_command)
    private TextView commandTV;

    public ThreePicViewHolder(View  view) {
        super(view);

        x.view().inject(this, itemView);

    }


    public void setContent(Content content, Context context) {


        ViewUtils.ShowTitle(content, title);
        //标题红色
        ViewUtils.listAreadyRed(content, title);

        // The count label text is set on every bind, even when the label is hidden below; for
        // example, a count of 5 becomes "5张".
        int imgCount = content.getImgCount();
        imags_numTV.setText(imgCount + "张");

        // 图片张数显示
        if(content.getContentType()==6){
            imags_numTV.setVisibility(View.VISIBLE);
        }else{
            // GONE frees the label's space. Both branches set visibility because a recycled row
            // would otherwise keep the visibility from its last item.
            imags_numTV.setVisibility(View.GONE);
        }

        // 获取图片
        List<String> listImgs = content.getPictureUrls();
        // Needs at least three URLs and ignores any beyond the third. With a null list or fewer
        // URLs each image view is given a null URL, so it shows the placeholder.
        if(listImgs!=null&& listImgs.size()>= 3){
            //显示图片
            GlideUtils.loaderGifORImage(context, listImgs.get(0), image1);
            // Indexes 0 to 2 line up with image1 to image3 in order.
            GlideUtils.loaderGifORImage(context, listImgs.get(1), image2);
            GlideUtils.loaderGifORImage(context, listImgs.get(2), image3);


        } else {
            GlideUtils.loaderGifORImage(context, null, image1);
            GlideUtils.loaderGifORImage(context, null, image2);
            GlideUtils.loaderGifORImage(context, null, image3);
        }

        // 显示来源
        ViewUtils.ShowSource(content, sourceTV);

        //设置时间
        ViewUtils.ShowTime(content, timeTV);

        // 评论次数
        ViewUtils.ShowCommentAcount(content, commandTV);

        // 添加标签
        ViewUtils.showTAG(content, tagTV);



    }

}
